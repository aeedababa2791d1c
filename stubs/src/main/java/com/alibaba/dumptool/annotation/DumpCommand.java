// Stand-in for the dump tool's annotation (com.alibaba.dumptool.annotation): marks a method as a dump command.
package com.alibaba.dumptool.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DumpCommand {
}
