// Stand-in for the vendor's resource locator (com.alibaba.android.resourcelocator): builds the intent of a located page.
package com.alibaba.android.resourcelocator;

import android.content.Intent;

import com.alibaba.android.resourcelocator.datatype.IAttributeType;

import java.util.List;

public interface IIntentBuilder {
    Intent putParameter(Intent intent, String paramKey, IAttributeType attr, String value);

    Intent setFragmentParameters(Intent intent, String[] frags);

    Intent setFlagParameters(Intent intent, List<String> flags);

    Intent setExternalData(Intent originIntent, Object data);
}
