/*
 * Builds two startup flows of SDK init jobs and hands them to InitScheduler, which runs each flow
 * by its action name. initAppByScheduler fills a first flow at priority 1 (security, user
 * tracking, Mtop, AnyNetwork, Orange) and a second flow at priority 2 (login, WindVane, hot patch,
 * ACCS, updater, TLog). It registers both under the InitConstant action keys, then starts the
 * first action and then the second. Every job is given the same process selector, so jobs run only
 * in the process whose name equals the app's main package name.
 */
package com.taobao.xlab.yzk17.application.init;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.initscheduler.IProcessSelector;
import com.alibaba.android.initscheduler.InitFlow;
import com.alibaba.android.initscheduler.InitScheduler;
import com.alibaba.android.initscheduler.InitStatus;
import com.taobao.xlab.yzk17.application.init.jobs.AccsInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.AnyNetworkInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.AppUpdaterInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.HotPatchInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.LoginInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.MtopInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.OrangeInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.SecurityInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.TLogInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.UTInitJob;
import com.taobao.xlab.yzk17.application.init.jobs.WindVaneInitJob;

import java.util.HashMap;

public class InitConfig {
    private static InitConfig sInstance = null;
    /**
     * Matches by exact string equality. "com.taobao.xlab.yzk17" is selected, but a secondary
     * process such as "com.taobao.xlab.yzk17:push" is not, so every job below is skipped in that
     * process.
     */
    private static IProcessSelector MAIN_PRO_SELECTOR = new IProcessSelector() {
        @Override
        public boolean isSelectedProcess(String currentProcessName) {
            return currentProcessName.equals(InitConstant.APP_PROCESS_NAME);
        }
    };
    private Context mContext;

    /**
     * Creates the instance on the first call and returns that same instance on every later call;
     * the null check is not synchronized.
     */
    public static InitConfig getInstance() {
        if (null == sInstance) sInstance = new InitConfig();
        return sInstance;
    }

    public void initAppByScheduler(Application application) {
        mContext = application.getApplicationContext();
        HashMap<String, InitFlow> initFlows = new HashMap<String, InitFlow>();
        // 第一阶段
        InitFlow firstInitFlow = new InitFlow();
        // 安全加密库
        firstInitFlow.addInitJob(1, "security", new SecurityInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // User Track
        firstInitFlow.addInitJob(1, "usertrack", new UTInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // Mtop
        firstInitFlow.addInitJob(1, "mtop", new MtopInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // AnyNetwork
        firstInitFlow.addInitJob(1, "anynetwork", new AnyNetworkInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // Orange
        firstInitFlow.addInitJob(1, "orange", new OrangeInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);

        // 第二阶段
        InitFlow secondInitFlow = new InitFlow();
        // 登陆模块
        secondInitFlow.addInitJob(2, "login", new LoginInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // windvane
        secondInitFlow.addInitJob(2, "windVane", new WindVaneInitJob(),
                MAIN_PRO_SELECTOR, false, 0L);
        // 热修复
        secondInitFlow.addInitJob(2, "hotpatch", new HotPatchInitJob(),
                MAIN_PRO_SELECTOR, false, 0L);
        // ACCS
        secondInitFlow.addInitJob(2, "accs", new AccsInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // updater
        secondInitFlow.addInitJob(2, "update", new AppUpdaterInitJob(),
                MAIN_PRO_SELECTOR, true, 0L);
        // tlog
        secondInitFlow.addInitJob(2, "tlog", new TLogInitJob(),
                MAIN_PRO_SELECTOR, false, 0L);

        // These map keys are the action names later passed to execute and getStatus, so a flow is
        // found only under the same constant.
        initFlows.put(InitConstant.APP_FIRST_INIT_ACTION, firstInitFlow);
        initFlows.put(InitConstant.APP_SECOND_INIT_ACTION, secondInitFlow);
        // 注册流程
        InitScheduler.registerInitFlow(initFlows);
        // 不等待执行完毕
        InitScheduler.execute(InitConstant.APP_FIRST_INIT_ACTION);
        // Both flows are registered before either is executed. The second action is started only
        // after the first execute call returns; whether its jobs wait on first-flow jobs is
        // decided inside InitScheduler.
        InitScheduler.execute(InitConstant.APP_SECOND_INIT_ACTION);
        if (InitScheduler.getStatus(InitConstant.APP_SECOND_INIT_ACTION) == InitStatus.INITED) {
        }
    }

}
