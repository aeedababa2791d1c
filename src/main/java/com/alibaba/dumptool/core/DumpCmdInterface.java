/*
 * Marker interface with no methods; objects implementing it can be registered with DumpCenter2.
 */
package com.alibaba.dumptool.core;

public interface DumpCmdInterface {

}
