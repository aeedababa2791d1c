/*
 * Builds a tree of FileNode objects from a path on disk and prints it as an outline with
 * box-drawing connectors. buildTree clears and refills a static map from each node's dotted index
 * path to its File, so printed labels can later be turned back into files. Each new build replaces
 * that map for every caller. Printing reads only the nodes' parents, children and index paths, so
 * a tree must be built before it is printed.
 */
package com.alibaba.dumptool.util;

import com.alibaba.dumptool.core.FileNode;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FileTree {

    /**
     * 创建树形文件系统目录， 返回根节点
     */
    public static FileNode buildTree(File file) {
        // The root itself never enters the map, so the key "1" always means the root's first
        // entry, not the root.
        fileIndex.clear();
        FileNode root = new FileNode(file);
        if (file.isDirectory()) {
            root.setDirectory(true);
        }
        root.setParent(null);
        root.setIndex(1);
        buildChildren(root);
        return root;
    }


    /**
     * 按层数打印树状结构
     *
     * @param level 遍历的层数
     */
    public static void printLevels(FileNode root, int level, PrintWriter writer) {
        // Level counts the remaining depth: 1 prints only the root's direct children, and 0 or
        // less prints nothing. Each step down passes level - 1.
        if (level > 0) {
            List children = root.getChildren();
            if (children != null) {
                for (int i = 0; i < children.size(); i++) {
                    FileNode node = (FileNode) children.get(i);
                    printNode(node, writer, i == children.size() - 1);
                    if (node.getChildren() != null) {
                        printLevels(node, level -1, writer);
                    }
                }
            }
        }
    }


    /**
     * 打印树状结构
     */
    public static void printTree(FileNode root, PrintWriter writer) {
        // Nested children are printed through printLevels, which does not print the directory line
        // again.
        printNode(root, writer, false);
        List children = root.getChildren();
        if (children != null) {
            for (int i = 0; i < children.size(); i++) {
                FileNode node = (FileNode) children.get(i);
                printNode(node, writer, i == children.size() - 1);
                if (node.getChildren() != null) {
                    // Integer.MAX_VALUE removes the depth limit for the rest of the tree.
                    printLevels(node, Integer.MAX_VALUE, writer);
                }
            }
        }
    }


    private static void printNode(FileNode node, PrintWriter writer, boolean last) {
        // The root line is a dot followed by its name with no index; every other node gets a
        // prefix whose width depends on its depth.
        if (node.getParent() == null) {
            writer.print(".");
            writer.println(node.getName());
        } else {
            String[] split = node.getIndexPath().split("\\.");
            // Depth below the root's children: "3" gives 0, so the line is just " │── name(3)",
            // while "3.2" gives 1 and a single column ending in └ or ├.
            int level = split.length - 1;
            String lineEnd = "──";
            writer.print(" ");
            writer.print("│");
            boolean lastSibling = isLastSibling(node); // 父节点是否为其同级中的最后一个
            for (int i = 0; i < level; i++) {
                writer.print("    ");
                if (i == level - 1) {
                    if (last) {
                        writer.print("└");
                    } else {
                        writer.print("├");
                    }
                } else {
                    // Earlier columns show a bar unless the parent is the last of its siblings or
                    // this node is the last of its own. In that case they are blank, except for
                    // the column just before the connector when only this node is last.
                    if (lastSibling || last) {
                        if (!lastSibling && last && i == (level - 2)) {
                            writer.print("│");
                        } else {
                            writer.print(" ");
                        }
                    } else {
                        writer.print("│");
                    }
                }
            }
            writer.print(lineEnd);
            writer.print(" ");
            writer.println(node.getName() + "(" + node.getIndexPath() + ")");
        }
    }


    /**
     * Compares the parent's 1-based position with its own parent's child count. A parent that is
     * the root is never treated as last.
     */
    private static boolean isLastSibling(FileNode node) {
        FileNode parent = node.getParent();
        int index = parent.getIndex(); // 父节点在其父节点中的位置
        if (parent.getParent() == null) {
            return false;
        }
        int size = parent.getParent().getChildren().size();
        return size == index;
    }


    private static void buildChildren(FileNode root) {
        File file = root.getFile();
        List rootList = null;
        // Indices follow the order listFiles returns, which is not guaranteed to be sorted. An
        // empty or unreadable directory leaves children null, the same as a plain file.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                rootList = new ArrayList();
                FileNode rootNode;
                for (int i = 0; i < files.length; i++) {
                    File f = files[i];
                    rootNode = new FileNode(f);
                    rootNode.setParent(root);
                    rootNode.setIndex(i + 1);
                    fileIndex.put(rootNode.getIndexPath(), rootNode.getFile());
                    rootList.add(rootNode);
                    if (f.isDirectory()) {
                        rootNode.setDirectory(true);
                        buildChildren(rootNode);
                    }
                }
            }
            root.setChildren(rootList);
        } else {
            root.setChildren(null);
        }
    }


    // 记录所有的FileNode节点 key：indexPath    value：File
    private static Map<String, File> fileIndex = new HashMap<String, File>();
    public static Map<String, File> getFileIndex() {
        return fileIndex;
    }
}
