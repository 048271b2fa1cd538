/*
 * Tests three things: merging a snapshot into a node over a key-path range, ordering by the value
 * index, and the hash text of string nodes. The merge helper wraps an exclusive start path, an
 * inclusive end path and a snapshot in a source. Children inside the range come from the snapshot,
 * and the rest come from the node. Either path may be null for an open end.
 */
package query.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import connection.SnapshotSource;

public class RangeMergeTest {

    /** A node with the given key/value pairs as string leaves. */
    private static Node node(String... keysAndValues) {
        // Builds from the empty node one child at a time; the arguments must come in pairs or
        // reading the value runs past the array.
        Node node = EmptyNode.empty();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            node = node.updateImmediateChild(ChildKey.fromString(keysAndValues[i]),
                    new StringNode(keysAndValues[i + 1], EmptyNode.empty()));
        }
        return node;
    }

    private static RangeMerge merge(List<String> start, List<String> end, Node snap) {
        return new RangeMerge(new SnapshotSource() {
            @Override
            public List<String> getOptExclusiveStart() {
                return start;
            }

            @Override
            public List<String> getOptInclusiveEnd() {
                return end;
            }

            @Override
            public Node getSnap() {
                return snap;
            }
        });
    }

    @Test
    public void snapshotInsideRangeNodeOutside() {
        Node node = node("a", "1", "b", "2", "bb", "22", "d", "4");
        Node snap = node("a", "10", "b", "20", "c", "30", "d", "40");
        // Range (a, c]: a is the excluded start and keeps 1, b takes 20 and c takes 30 from the
        // snapshot, bb is inside the range but absent from the snapshot so it is dropped, and d
        // lies past the end and keeps 4.
        Node merged = merge(List.of("a"), List.of("c"), snap).merge(node);
        assertEquals(Map.of("a", "1", "b", "20", "c", "30", "d", "4"), merged.getValue());

        // Below an end deeper in the tree, only the children up to it come from the snapshot.
        Node nested = EmptyNode.empty().updateImmediateChild(ChildKey.fromString("c"), node);
        Node nestedSnap = EmptyNode.empty().updateImmediateChild(ChildKey.fromString("c"), node("a", "9"));
        // No start and an end of c then b: under c, a and b are in range, so a becomes 9 and b,
        // missing from the snapshot, is dropped, while bb and d sort after b and stay.
        merged = merge(null, List.of("c", "b"), nestedSnap).merge(nested);
        assertEquals(Map.of("c", Map.of("a", "9", "bb", "22", "d", "4")), merged.getValue());

        // A leaf at the start takes the snapshot's priority, its value stays.
        ChildKey priority = ChildKey.getPriorityKey();
        Node leafNode = EmptyNode.empty().updateImmediateChild(ChildKey.fromString("a"),
                new StringNode("1", new StringNode("p", EmptyNode.empty())));
        Node leafSnap = EmptyNode.empty().updateImmediateChild(ChildKey.fromString("a"),
                new StringNode("10", new StringNode("q", EmptyNode.empty())));
        // The start path a is not itself in range, so its value 1 stays, yet its priority comes
        // from the snapshot as q.
        Node a = merge(List.of("a"), null, leafSnap).merge(leafNode).getImmediateChild(ChildKey.fromString("a"));
        assertEquals("1", a.getValue());
        assertEquals("q", a.getImmediateChild(priority).getValue());

        // With both ends open the result equals the snapshot; with no snapshot as well, it is
        // empty.
        assertEquals(snap.getValue(), merge(null, null, snap).merge(node).getValue());
        assertTrue(merge(null, null, null).merge(node).isEmpty());
    }

    @Test
    public void valueIndexOrdersByValueThenKey() {
        ValueIndex index = ValueIndex.getInstance();
        NamedNode k1b = index.createNode(ChildKey.fromString("k1"), new StringNode("b", EmptyNode.empty()));
        NamedNode k2a = index.createNode(ChildKey.fromString("k2"), new StringNode("a", EmptyNode.empty()));
        NamedNode k0b = index.createNode(ChildKey.fromString("k0"), new StringNode("b", EmptyNode.empty()));
        NamedNode children = index.createNode(ChildKey.fromString("k3"), node("x", "y"));
        List<NamedNode> entries = new ArrayList<>(Arrays.asList(children, k1b, k2a, index.createSentinel(), k0b));
        // The sentinel sorts first, then the leaves by value with ties broken by key, then the
        // node with children last: k2 (a), k0 (b), k1 (b), k3.
        entries.sort(index);
        assertEquals(Arrays.asList(index.createSentinel().getKey(), ChildKey.fromString("k2"),
                ChildKey.fromString("k0"), ChildKey.fromString("k1"), ChildKey.fromString("k3")),
                entries.stream().map(NamedNode::getKey).collect(java.util.stream.Collectors.toList()));
    }

    @Test
    public void stringNodeHashes() {
        StringNode plain = new StringNode("say \"hi\" \\o/", EmptyNode.empty());
        // Version 1 embeds the text raw; version 2 quotes it and escapes quotes and backslashes.
        assertEquals("string:say \"hi\" \\o/", plain.hashRepresentation(Node.HashVersion.V1));
        assertEquals("string:\"say \\\"hi\\\" \\\\o/\"", plain.hashRepresentation(Node.HashVersion.V2));

        StringNode withPriority = plain.withNode(new StringNode("p", EmptyNode.empty()));
        // A priority puts "priority:" and the priority's own hash text, then a colon, before the
        // value's hash; in version 1 the priority text is unquoted as well.
        assertEquals("priority:string:\"p\":string:\"say \\\"hi\\\" \\\\o/\"",
                withPriority.hashRepresentation(Node.HashVersion.V2));
        assertEquals("priority:string:p:string:x",
                new StringNode("x", new StringNode("p", EmptyNode.empty())).hashRepresentation(Node.HashVersion.V1));
    }
}
