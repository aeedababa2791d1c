// Stand-in for the media SDK's analytics agent: only its log switch is read.
package com.alibaba.sdk.android.media.ut;

class UTAgent {
    static boolean enableLog = false;
}
