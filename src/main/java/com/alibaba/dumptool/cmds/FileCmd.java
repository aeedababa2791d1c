/*
 * Runs shell-style file commands inside the app's private directory /data/data/<package>/:
 * deleting, searching by name, copying out to /sdcard/, copying in from /sdcard/ and printing the
 * file tree. Each command reads an args array whose element 0 is the command name and writes its
 * outcome to the given PrintWriter. A name that is a key of FileTree's index is swapped for the
 * indexed file, relative names are joined onto the app directory, and the canonical result must
 * stay inside that directory before any shell command runs. Copies and removals go through
 * ShellExecutor with single-quoted paths, and exit code 0 counts as success.
 */
package com.alibaba.dumptool.cmds;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.dumptool.annotation.DumpCommand;
import com.alibaba.dumptool.core.DumpCmdInterface;
import com.alibaba.dumptool.core.FileNode;
import com.alibaba.dumptool.util.CommandResult;
import com.alibaba.dumptool.util.FileTree;
import com.alibaba.dumptool.util.ShellExecutor;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileCmd implements DumpCmdInterface {

    /**
     * Shared by the single instance and replaced on every getInstance call, so the last caller's
     * package decides which app directory all commands use; it must be set before any command
     * runs.
     */
    private static Context context;
    private static final FileCmd instance = new FileCmd();

    private FileCmd() {
    }

    public static FileCmd getInstance(Context context) {
        FileCmd.context = context;
        return instance;
    }

    /**
     * Wraps the argument in single quotes so the shell sees one literal word; each embedded quote
     * becomes '\'' (close, escaped quote, reopen), so a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * getCanonicalPath removes . and .. segments and follows symlinks, then the target must equal
     * the base or lie below it; appending the separator stops /data/data/app2 passing as inside
     * /data/data/app. Example: /data/data/app/../other resolves to /data/data/other and fails. An
     * IOException counts as outside.
     */
    private static boolean isInsideDir(String path, String baseDir) {
        try {
            String base = new File(baseDir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    @DumpCommand
    private void delete(String args[], PrintWriter writer) {
        // Acts only when exactly one argument follows the command name; any other count prints
        // nothing.
        if (args.length == 2) {
            String fileName = args[1];

            Pattern pattern = Pattern.compile("\\d*(\\.\\d+)*");
            Matcher matcher = pattern.matcher(fileName);
            String app_dir = "/data/data/" + context.getPackageName() + "/";
            // The name is replaced only when it is a key of FileTree's index; the tree is built
            // first if the index is still empty.
            if (matcher.find()) {
                if (FileTree.getFileIndex().size() == 0) {
                    FileTree.buildTree(new File(app_dir));
                }

                if (FileTree.getFileIndex().containsKey(fileName)) {
                    fileName = FileTree.getFileIndex().get(fileName).getAbsolutePath();
                }
            }

            // Names not already under the app directory are joined onto it, so cache/x becomes
            // /data/data/<package>/cache/x.
            if (!TextUtils.isEmpty(fileName)) {
                if (!fileName.startsWith(app_dir)) {
                    fileName = app_dir + fileName;
                }
            }

            // Checked after joining so that .. segments or symlinks cannot point rm outside the
            // app directory.
            if (!isInsideDir(fileName, app_dir)) {
                writer.println("Execute delete cmd with error: path is outside of the app directory!");
                return;
            }

            // Directories need rm -r; a missing path is treated as a file, and rm's failure shows
            // up in the exit code.
            boolean isDir = new File(fileName).isDirectory();
            String cmd = isDir ? "rm -r " + shellQuote(fileName) : "rm " + shellQuote(fileName);

            CommandResult result = ShellExecutor.execute(cmd, false);

            if (result.exitCode == 0) {
                if (isDir) {
                    writer.println("You have deleted directory(" + fileName.substring(fileName.lastIndexOf("/") + 1) + ") successfully!");
                } else {
                    writer.println("You have deleted file(" + fileName.substring(fileName.lastIndexOf("/") + 1) + ") successfully!");
                }

            } else {
                writer.println("Execute delete cmd with error:" + result.errorMsg);
            }
        }
    }

    /**
     * Rebuilds the index on each call so it matches the current files, then prints every indexed
     * file whose name contains the argument, ignoring case, with its index key in parentheses for
     * use by the other commands.
     */
    @DumpCommand
    private void find(String args[], PrintWriter writer) {
        String app_dir = "/data/data/" + context.getPackageName() + "/";
        FileTree.buildTree(new File(app_dir));
        String fileName = args[1];

        if (TextUtils.isEmpty(fileName)) {
            writer.println("没有输入要查找的文件名!");
        } else {
            fileName = fileName.toLowerCase();
            if (FileTree.getFileIndex() != null) {
                Set<Map.Entry<String, File>> set = FileTree.getFileIndex().entrySet();
                for (Map.Entry<String, File> temp : set) {
                    if (temp.getValue().getName().toLowerCase().contains(fileName)) {
                        writer.print("File found in " + temp.getValue().getParentFile().getPath() + "/:");
                        writer.println(temp.getValue().getName() + "(" + temp.getKey() + ")");
                    }
                }
            }
        }
    }

    /**
     * Resolves the source against the app directory like delete, but with no index lookup. The
     * copy always targets /sdcard/; the second argument only appears in the success message.
     */
    @DumpCommand
    private void pull(String args[], PrintWriter writer) {
        String src_file = args[1];
        String dest_file = args[2];

        String app_dir = "/data/data/" + context.getPackageName() + "/";
        if (!TextUtils.isEmpty(src_file)) {
            if (!src_file.startsWith(app_dir)) {
                src_file = app_dir + src_file;
            }
        }

        // Sources whose canonical path leaves the app directory are refused before cp runs.
        if (!isInsideDir(src_file, app_dir)) {
            writer.println("Execute pull with error: path is outside of the app directory!");
            return;
        }

        boolean isDir = new File(src_file).isDirectory();
        String cmd = isDir ? "cp -r " + shellQuote(src_file) + " /sdcard/" : "cp " + shellQuote(src_file) + " /sdcard/";

        CommandResult result = ShellExecutor.execute(cmd, false);

        if (result.exitCode == 0) {
            writer.println("You have pull file(" + src_file.substring(src_file.lastIndexOf("/") + 1) + ") to " + dest_file + " successfully!");
        } else {
            writer.println("Execute pull with error:" + result.errorMsg);
        }
    }

    /**
     * Only the last segment of the source is kept, so x/y/a.txt copies /sdcard/a.txt. The
     * destination defaults to the app directory root and may be an index key, which must then name
     * a directory.
     */
    @DumpCommand
    private void push(String args[], PrintWriter writer) {
        String src_file = args[1];
        String dest_file = "";
        if (args.length > 2) {
            dest_file = args[2];
        }

        Pattern pattern = Pattern.compile("\\d*(\\.\\d+)*");
        Matcher matcher = pattern.matcher(dest_file);

        String app_dir = "/data/data/" + context.getPackageName() + "/";
        if (matcher.find()) {
            if (FileTree.getFileIndex().size() == 0) {
                FileTree.buildTree(new File(app_dir));
            }

            if (FileTree.getFileIndex().containsKey(dest_file)) {
                // An indexed destination that is a regular file is refused, because the copy needs
                // a directory to land in.
                if (!FileTree.getFileIndex().get(dest_file).isDirectory()) {
                    writer.println("Push file failed, the dest path is not a directory!");
                    return;
                } else {
                    dest_file = FileTree.getFileIndex().get(dest_file).getAbsolutePath();
                }
            }
        }

        String fileName = src_file.substring(src_file.lastIndexOf("/") + 1);
        String src_path = "/sdcard/" + fileName;

        if (!dest_file.startsWith(app_dir)) {
            dest_file = app_dir + dest_file;
        }

        // The trailing slash makes cp treat the target as a directory: dest files becomes
        // /data/data/<package>/files/.
        if (!dest_file.endsWith("/")) {
            dest_file += "/";
        }

        // An empty name (source ending in /) is refused, as is a name like .., because /sdcard/..
        // resolves outside /sdcard/.
        if (fileName.isEmpty() || !isInsideDir(src_path, "/sdcard/")) {
            writer.println("Execute push with error: invalid source file name!");
            return;
        }

        if (!isInsideDir(dest_file, app_dir)) {
            writer.println("Execute push with error: path is outside of the app directory!");
            return;
        }

        boolean isDir = new File(src_path).isDirectory();
        String cmd = isDir ? "cp -r " + shellQuote(src_path) + " " + shellQuote(dest_file) : "cp " + shellQuote(src_path) + " " + shellQuote(dest_file);

        CommandResult result = ShellExecutor.execute(cmd, false);

        if (result.exitCode == 0) {
            if (isDir) {
                writer.println("You have push directory(" + fileName + ") to " + dest_file + " successfully!");
            } else {
                writer.println("You have push file(" + fileName + ") to " + dest_file + " successfully!");
            }
        } else {
            writer.println("Execute push with error:" + result.errorMsg);
        }

        // Removes the staged copy under /sdcard/ whenever it still exists, whether or not cp
        // succeeded; the removal's result is not reported.
        File file = new File(src_path);
        if (file.exists()) {
            if (file.isDirectory()) {
                ShellExecutor.execute("rm -r " + shellQuote(src_path), false);
            } else {
                ShellExecutor.execute("rm " + shellQuote(src_path), false);
            }
        }
    }

    /**
     * Always rebuilds the index, then prints the whole tree when no argument is given, or limits
     * the depth to the integer after -L; a non-integer level or any other argument shape prints an
     * error.
     */
    @DumpCommand
    private void tree(String args[], PrintWriter writer) {
        String app_dir = "/data/data/" + context.getPackageName() + "/";
        FileNode root = FileTree.buildTree(new File(app_dir));

        if (args.length == 1) {
            FileTree.printTree(root, writer);
        } else if (args.length > 2 && args[1].equalsIgnoreCase("-L")) {
            try {
                int level = Integer.parseInt(args[2]);
                FileTree.printLevels(root, level, writer);
            } catch (NumberFormatException e) {
                writer.println("IllegalArguments for list file tree, level must be a integer!");
            }
        } else {
            writer.println("IllegalArguments for print file tree!");
            writer.println("    Usage ./dumpapp.sh <package_name> tree [-d|-e] [-L <level>]");
        }
    }
}
