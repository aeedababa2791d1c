/*
 * Reads and writes the app's SharedPreferences from dump commands. A file may be named by its
 * preference name or by a FileTree index key; an index key is replaced by the indexed file's name
 * up to its last dot. Both commands then open the file through Context.getSharedPreferences in
 * MODE_PRIVATE. Printing shows one key, one file or every file under shared_prefs; writing stores
 * one typed value and commits it synchronously.
 */
package com.alibaba.dumptool.cmds;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.dumptool.annotation.DumpCommand;
import com.alibaba.dumptool.core.DumpCmdInterface;
import com.alibaba.dumptool.util.FileTree;

import java.io.File;
import java.io.PrintWriter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PrefsCmd implements DumpCmdInterface {

    /**
     * Replaced on every getInstance call; commands use whichever context was set last.
     */
    private static Context context;
    private static final PrefsCmd instance = new PrefsCmd();

    private PrefsCmd() {
    }

    public static PrefsCmd getInstance(Context context) {
        PrefsCmd.context = context;
        return instance;
    }

    /**
     * With no file argument it prints every file in shared_prefs; with a file it prints all of
     * that file's entries, and with a key only the entry whose key matches exactly.
     */
    @DumpCommand
    private void printPrefs(String args[], PrintWriter writer) {
        String prefsDir = "/data/data/" + context.getPackageName() + "/shared_prefs/";
        String fileName = "";
        if (args.length > 1) {
            fileName = args[1];
        }
        String key = "";
        if (args.length > 2) {
            key = args[2];
        }

        Pattern pattern = Pattern.compile("\\d*(\\.\\d+)*");
        Matcher matcher = pattern.matcher(fileName);

        String app_dir = "/data/data/" + context.getPackageName() + "/";
        if (matcher.find()) {
            if (FileTree.getFileIndex().size() == 0) {
                FileTree.buildTree(new File(app_dir));
            }

            // Turns an index key, such as one printed by find, into a preference name:
            // settings.xml becomes settings.
            if (FileTree.getFileIndex().containsKey(fileName)) {
                fileName = FileTree.getFileIndex().get(fileName).getName();
                // 去除文件名的类型
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
        }

        if (!TextUtils.isEmpty(fileName)) {
            // Checks the XML file on disk first, since getSharedPreferences would quietly give an
            // empty set for an unknown name.
            if (!new File(prefsDir, fileName + ".xml").exists()) {
                writer.println("You typed a wrong shared preference file name:" + fileName + "!");
            } else {
                Map<String, ?> infos = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).getAll();
                writer.println(fileName + ":");
                if (TextUtils.isEmpty(key)) {
                    for (Map.Entry<String, ?> entry : infos.entrySet()) {
                        writer.println("    " + entry.getKey() + " = " + entry.getValue());
                    }
                } else {
                    for (Map.Entry<String, ?> entry : infos.entrySet()) {
                        if (key.equals(entry.getKey())) {
                            writer.println("    " + entry.getKey() + " = " + entry.getValue());
                        }
                    }
                }
            }
        } else {
            File file = new File(prefsDir);
            if (file.exists() && file.isDirectory()) {
                for (File f : file.listFiles()) {
                    // Each file's name up to its last dot is used as its preference name.
                    String fname = f.getName().substring(0, f.getName().lastIndexOf("."));
                    Map<String, ?> infos = context.getSharedPreferences(fname, Context.MODE_PRIVATE).getAll();
                    writer.println(fname + ":");
                    for (Map.Entry<String, ?> entry : infos.entrySet()) {
                        writer.println("    " + entry.getKey() + " = " + entry.getValue());
                    }
                }
            } else {
                writer.println("There is no shared preferences in this App!");
            }
        }
    }

    /**
     * Needs a file, a key, a type and a value; with fewer arguments it prints usage built from the
     * command name. A file that does not exist yet is announced and then written anyway, and the
     * commit creates it.
     */
    @DumpCommand
    private void writePrefs(String args[], PrintWriter writer) {
        String prefsDir = "/data/data/" + context.getPackageName() + "/shared_prefs/";
        if (args.length < 5) {
            writer.println("Usage: " + args[0] + " <file name or index> <key> <type> <value>");
            return;
        }
        String fileName = args[1];
        String key = args[2];
        String type = args[3];
        String valueStr = args[4];

        Pattern pattern = Pattern.compile("\\d*(\\.\\d+)*");
        Matcher matcher = pattern.matcher(fileName);

        String app_dir = "/data/data/" + context.getPackageName() + "/";
        if (matcher.find()) {
            if (FileTree.getFileIndex().size() == 0) {
                FileTree.buildTree(new File(app_dir));
            }

            if (FileTree.getFileIndex().containsKey(fileName)) {
                fileName = FileTree.getFileIndex().get(fileName).getName();
                fileName = fileName.substring(0, fileName.lastIndexOf("."));
            }
        }

        if (!new File(prefsDir, fileName + ".xml").exists()) {
            writer.println("You typed a preference file name(" + fileName + ") that not exists in this App, create it!");
        }

        SharedPreferences prefs = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);

        boolean result = false;

        // Type names match case-sensitively: String is capitalised, the rest are lowercase.
        // Boolean.valueOf gives true only for true in any case, so yes stores false; the numeric
        // types parse with valueOf.
        switch (type) {
            case "boolean": {
                result = prefs.edit().putBoolean(key, Boolean.valueOf(valueStr)).commit();
                break;
            }
            case "String": {
                result = prefs.edit().putString(key, valueStr).commit();
                break;
            }
            case "int": {
                result = prefs.edit().putInt(key, Integer.valueOf(valueStr)).commit();
                break;
            }
            case "float": {
                result = prefs.edit().putFloat(key, Float.valueOf(valueStr)).commit();
                break;
            }
            case "long": {
                result = prefs.edit().putLong(key, Long.valueOf(valueStr)).commit();
                break;
            }
            default: {
                writer.println("You enter a wrong type!");
                break;
            }
        }

        // result stays false for an unknown type or a failed commit, so no success line is printed
        // in either case.
        if (result) {
            writer.println("You have add or changed the value in preferences(" + fileName + ") successfully!");
        }
    }
}
