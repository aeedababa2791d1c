// Stand-in for the update SDK (com.alibaba.android.update4mtl): version and answer helpers.
package com.alibaba.android.update4mtl;

import android.content.Context;

import com.alibaba.android.update4mtl.data.ResponseData;
import com.alibaba.android.update4mtl.proxy.AbstractService;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class Utils {
    public static String getClientVersion(Context context) {
        return new AbstractService() {
        }.getClientVersion(context);
    }

    /** An answer body (application/octet-stream) back to its data; null when it is not one. */
    public static ResponseData byte2Object(byte[] bytes) {
        try {
            return (ResponseData) new ObjectInputStream(new ByteArrayInputStream(bytes)).readObject();
        } catch (Exception e) {
            return null;
        }
    }

    static byte[] object2Byte(ResponseData data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ObjectOutputStream oos = new ObjectOutputStream(out);
        oos.writeObject(data);
        oos.close();
        return out.toByteArray();
    }

    /** Compares dotted versions part by number: "1.10" is newer than "1.9". */
    static int compareVersion(String a, String b) {
        String[] pa = a.split("\\."), pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? parse(pa[i]) : 0, y = i < pb.length ? parse(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.replaceAll("\\D.*$", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
