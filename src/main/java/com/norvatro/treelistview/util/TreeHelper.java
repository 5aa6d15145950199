/*
 * Static helpers over a flat list of Nodes. getAllNodes links parents and children by id and
 * orders the list depth-first. getVisibleNode filters that order to the rows whose ancestors are
 * all expanded. selectNode spreads a check down a subtree and recomputes each ancestor. Link
 * first, since the other calls follow only the parent and child links.
 */
package com.norvatro.treelistview.util;

import com.norvatro.treelistview.bean.Node;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的整理：连父子、取可见行、勾选。
 */
public class TreeHelper {

    /**
     * 按 pid 连上父子，返回先根后子（子紧跟在父后面）排好的全部节点。
     */
    public static List<Node> getAllNodes(List<Node> nodes) {
        // Compares every pair, so the cost grows with the square of the count; each id must be
        // non-null; running it twice on the same nodes adds each child a second time.
        for (Node parent : nodes) {
            for (Node child : nodes) {
                if (parent.getId().equals(child.getPid())) {
                    parent.getChildren().add(child);
                    child.setParent(parent);
                }
            }
        }
        List<Node> result = new ArrayList<>();
        // Roots keep their input order, each followed by its whole subtree; a node whose pid
        // matches no id becomes a root.
        for (Node node : nodes) {
            if (node.isRoot()) {
                addNode(result, node);
            }
        }
        return result;
    }

    private static void addNode(List<Node> result, Node node) {
        result.add(node);
        for (Node child : node.getChildren()) {
            addNode(result, child);
        }
    }

    /**
     * 只留下祖先都已展开的节点。
     */
    public static List<Node> getVisibleNode(List<Node> nodes) {
        List<Node> result = new ArrayList<>();
        for (Node node : nodes) {
            Node parent = node.getParent();
            // Climbs while ancestors are expanded; reaching null means none is collapsed, so a
            // root is always visible.
            while (parent != null && parent.isExpand()) {
                parent = parent.getParent();
            }
            if (parent == null) {
                result.add(node);
            }
        }
        return result;
    }

    /**
     * 勾选或取消一个节点连同它的全部子孙；祖先只在子节点全选时才算选中。
     */
    public static void selectNode(Node node, boolean isSelect) {
        setSelect(node, isSelect);
        // Ancestors are recomputed bottom-up from their children, so a change can flip every level
        // up to the root.
        for (Node parent = node.getParent(); parent != null; parent = parent.getParent()) {
            boolean allSelect = true;
            for (Node child : parent.getChildren()) {
                // A parent with children A and B stays unselected after only A is selected, and
                // becomes selected once B is too.
                allSelect &= child.isSelect();
            }
            parent.setIsSelect(allSelect);
        }
    }

    private static void setSelect(Node node, boolean isSelect) {
        node.setIsSelect(isSelect);
        for (Node child : node.getChildren()) {
            setSelect(child, isSelect);
        }
    }
}
