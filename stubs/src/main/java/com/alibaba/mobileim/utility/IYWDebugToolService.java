// Stand-in for the IM SDK's debug tool service interface.
package com.alibaba.mobileim.utility;

public interface IYWDebugToolService {
}
