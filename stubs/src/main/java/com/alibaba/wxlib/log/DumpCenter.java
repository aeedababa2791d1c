// Stand-in for the IM SDK's dump centre: keeps the listeners that print state on a dump.
package com.alibaba.wxlib.log;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class DumpCenter {
    public interface IDumpListener {
        void dump(FileDescriptor fd, PrintWriter writer, String[] args);
    }

    private static final List<IDumpListener> sListeners = new ArrayList<IDumpListener>();

    public static synchronized void addListener(IDumpListener listener) {
        sListeners.add(listener);
    }

    public static synchronized void dump(FileDescriptor fd, PrintWriter writer, String[] args) {
        for (IDumpListener l : sListeners) {
            l.dump(fd, writer, args);
        }
    }
}
