// Stand-in for the ACCS push channel SDK (com.taobao.accs): settings of one channel client.
package com.taobao.accs;

public class AccsClientConfig {
    private String appKey;
    private String tag;

    public String getAppKey() {
        return appKey;
    }

    public String getTag() {
        return tag;
    }

    public static class Builder {
        private final AccsClientConfig config = new AccsClientConfig();

        public Builder setAppKey(String appKey) {
            config.appKey = appKey;
            return this;
        }

        public Builder setTag(String tag) {
            config.tag = tag;
            return this;
        }

        public AccsClientConfig build() throws AccsException {
            if (config.appKey == null || config.appKey.length() == 0) {
                throw new AccsException("appkey null");
            }
            return config;
        }
    }
}
