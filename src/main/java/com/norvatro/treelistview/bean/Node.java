/*
 * A tree node linked in both directions: pid names the parent's id, while parent and children are
 * object links filled in by TreeHelper.getAllNodes. isRoot and isLeaf read those links, not pid,
 * so before linking every node counts as a root and a leaf. isExpand and isSelect hold display
 * state.
 */
package com.norvatro.treelistview.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点：pid 指向父节点的 id，父子关系由 TreeHelper.getAllNodes 连上。
 */
public class Node {
    private String id;
    private String pid;
    private String name;
    private boolean isExpand;
    private boolean isSelect;
    private Node parent;
    /**
     * Starts empty and is never null; getChildren returns this same list, and callers append to
     * it.
     */
    private List<Node> children = new ArrayList<>();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setIsExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /**
     * 根节点为第 1 层。
     */
    public int getLevel() {
        // Walks up the parent links recursively: a root is 1 and a root's child is 2. A cycle in
        // the parent links would recurse without end.
        return parent == null ? 1 : parent.getLevel() + 1;
    }
}
