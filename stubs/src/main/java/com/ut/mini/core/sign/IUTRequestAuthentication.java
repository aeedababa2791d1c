// Stand-in for the user-track analytics SDK (com.ut.mini.core.sign): request signing type.
package com.ut.mini.core.sign;

public interface IUTRequestAuthentication {
}
