// Stand-in for the mtop gateway SDK's server environments; the in-process server serves them all.
package mtopsdk.mtop.domain;

public enum EnvModeEnum {
    ONLINE, PREPARE, TEST, TEST_SANDBOX
}
