package com.taobao.xlab.yzk17.application.init;

/**
 *
 * 初始化相关操作任务的常量，如进程名，阶段名等
 */
public class InitConstant {
    // 应用主进程名
    protected static final String APP_PROCESS_NAME = "com.taobao.xlab.yzk17";
    // 第一阶段初始化
    protected static final String APP_FIRST_INIT_ACTION = "app_first_init_action";
    // 第二阶段初始化
    protected static final String APP_SECOND_INIT_ACTION = "app_second_init_action";
    // 综合初始化流程
    protected static final String APP_INIT_ACTION = "app_init_action";
}
