/*
 * Enum singleton holding the dump command registry. Each registered object is scanned once, and
 * each of its methods carrying DumpCommand is mapped by method name to that object, which
 * DumpToolService then looks up by name.
 */
package com.alibaba.dumptool.core;

import com.alibaba.dumptool.annotation.DumpCommand;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public enum DumpCenter2 {
    INSTANCE;
    // Private Vars
    private boolean initialized = false;
    // dump命令管理实例
    private final Set commands = new HashSet();
    // 根据命令名称获取到对应的Obj实例
    private final Map commandsByName = new HashMap();

    /**
     * Only methods declared on the object's own class are scanned, not inherited ones. A name that
     * is already mapped, from this object or another one, throws RuntimeException.
     */
    private void registerAnnotatedMethods(DumpCmdInterface commands) {
        Method[] methods = commands.getClass().getDeclaredMethods();

        if (methods != null && methods.length > 0) {
            for (int i = 0; i < methods.length; ++i) {
                Method method = methods[i];
                method.setAccessible(true);

                if(method.getAnnotation(DumpCommand.class) != null) {
                    if(commandsByName.containsKey(method.getName())) {
                        throw new RuntimeException("存在了同名的命令，请重新命名你的命令方法!");
                    }
                    commandsByName.put(method.getName(), commands);
                }
            }
        }
    }

    // 将命令实例加入Set集合，首次加入时注册其带注解的方法
    public void register(DumpCmdInterface dumpCmdObj) {
        // Set.add returns false for an object already present by equals, so registering it again
        // neither rescans it nor trips the duplicate-name check.
        if (this.commands.add(dumpCmdObj)) {
            registerAnnotatedMethods(dumpCmdObj);
        }
    }

    public Map getCommandsByName() { return this.commandsByName; }
}
