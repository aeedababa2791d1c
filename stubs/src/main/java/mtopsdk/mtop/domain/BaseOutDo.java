// Stand-in for the mtop gateway SDK's typed response base: subclasses hold a typed "data".
package mtopsdk.mtop.domain;

public abstract class BaseOutDo {
    public abstract Object getData();
}
