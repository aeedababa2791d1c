/*
 * Node of a file tree built by FileTree, holding a file, its parent and child nodes, and a 1-based
 * position among its parent's entries. Setting the position also computes a dotted index path from
 * the positions of all non-root ancestors, which FileTree prints as labels and uses as lookup
 * keys.
 */
package com.alibaba.dumptool.core;

import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class FileNode {

    private FileNode parent;

    private List children;

    private File file;

    private boolean directory;

    private String absolutePath;

    // 在父目录中的序号，从1开始
    private int index;

    private String indexPath;

    public FileNode() {

    }

    public FileNode(File file) {
        this.file = file;
        absolutePath = file.getAbsolutePath();
    }


    /**
     * Walks up to the root and prefixes the index of each ancestor that has a parent, so the
     * root's index is never part of the path. Example: the second entry inside the root's third
     * entry gets "3.2", and the root itself gets "1".
     */
    private void buildIndexPath() {
        StringBuilder path = new StringBuilder();
        String indexStr = String.valueOf(index);
        path.append(indexStr, 0, indexStr.length());

        FileNode lastParent = this;
        while (lastParent.getParent() != null) {
            lastParent = lastParent.getParent();
            if (lastParent.getParent() != null) {
                String parentIndexStr = String.valueOf(lastParent.getIndex());
                path.insert(0, parentIndexStr + ".");
            }
        }
        indexPath = path.toString();
    }

    public String getName() {
        if (TextUtils.isEmpty(absolutePath)) {
            return "";
        }
        // Both branches take the text after the last slash, so a path ending in a slash, such as
        // "/", gives an empty name.
        if (absolutePath.endsWith("/")) {
            return absolutePath.substring(absolutePath.lastIndexOf("/") + 1, absolutePath.length());
        } else {
            return absolutePath.substring(absolutePath.lastIndexOf("/") + 1);
        }
    }

    /**
     * set index of this file according to entries in directory
     */
    public void setIndex(int index) {
        // The parent and its index must be set before this call, because the path is computed now
        // and is not refreshed later.
        this.index = index;
        buildIndexPath();
    }

    public void setParent(FileNode parent) {
        this.parent = parent;
    }

    public void setChildren(List children) {
        this.children = children;
    }


    public void setDirectory(boolean directory) {
        this.directory = directory;
    }

    public String getIndexPath() {
        return indexPath;
    }

    public int getIndex() {
        return index;
    }

    public FileNode getParent() {
        return parent;
    }

    public List getChildren() {
        return children;
    }

    public File getFile() {
        return file;
    }
}
