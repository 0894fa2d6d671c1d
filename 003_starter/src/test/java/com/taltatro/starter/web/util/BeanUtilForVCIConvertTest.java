package com.taltatro.starter.web.util;

import org.junit.jupiter.api.Test;

import java.util.*;

import static org.junit.jupiter.api.Assertions.*;

class BeanUtilForVCIConvertTest {

    public static class Item {
        private String code;

        public Item() {
        }

        Item(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }

    public static class Order {
        private String name;
        private List<Item> itemList;
        private Set<Item> itemSet;
        private Map<String, Item> itemMap;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Item> getItemList() {
            return itemList;
        }

        public void setItemList(List<Item> itemList) {
            this.itemList = itemList;
        }

        public Set<Item> getItemSet() {
            return itemSet;
        }

        public void setItemSet(Set<Item> itemSet) {
            this.itemSet = itemSet;
        }

        public Map<String, Item> getItemMap() {
            return itemMap;
        }

        public void setItemMap(Map<String, Item> itemMap) {
            this.itemMap = itemMap;
        }
    }

    @Test
    void deepCopiesListSetAndMapIntoNewObjects() {
        Order source = new Order();
        source.setName("订单");
        Item item = new Item("a");
        source.setItemList(new ArrayList<>(Collections.singletonList(item)));
        source.setItemSet(new HashSet<>(Collections.singletonList(new Item("b"))));
        source.setItemMap(new HashMap<>(Collections.singletonMap("k", new Item("c"))));
        Order target = new Order();
        BeanUtilForVCI.convert(source, target);

        assertEquals("订单", target.getName());
        assertNotSame(source.getItemList(), target.getItemList());
        assertNotSame(item, target.getItemList().get(0));
        assertEquals("a", target.getItemList().get(0).getCode());
        assertNotSame(source.getItemSet(), target.getItemSet());
        Item setItem = target.getItemSet().iterator().next();
        assertNotSame(source.getItemSet().iterator().next(), setItem);
        assertEquals("b", setItem.getCode());
        assertNotSame(source.getItemMap(), target.getItemMap());
        assertNotSame(source.getItemMap().get("k"), target.getItemMap().get("k"));
        assertEquals("c", target.getItemMap().get("k").getCode());
    }
}
