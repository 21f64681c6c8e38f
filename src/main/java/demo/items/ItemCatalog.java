/*
 * Builds a fixed in-memory catalog of 25 sample items when the class loads. It exposes the catalog
 * both as a list in insertion order and as a map by id. The static block creates each item through
 * createItem, whose details text grows by one line per position. It then registers the item
 * through addItem, which writes to both collections. Both getters return the live mutable
 * collections, so callers share them, and later addItem calls update both.
 */
package demo.items;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ItemCatalog {
   @NotNull
   public static final ItemCatalog INSTANCE;
   public static final int ITEM_COUNT = 25;
   @NotNull
   public static final List<ItemCatalog.Item> items;
   @NotNull
   public static final Map<String, ItemCatalog.Item> itemsById;

   static {
      ItemCatalog catalog = new ItemCatalog();
      INSTANCE = catalog;
      // Both collections are assigned before the loop because addItem writes to them; running the
      // loop first would throw NullPointerException.
      items = new ArrayList<>();
      itemsById = new HashMap<>();
      int index = 1;

      // Fill the catalog with items 1..25
      while(true) {
         catalog.addItem(catalog.createItem(index));
         if (index == 25) {
            break;
         }

         ++index;
      }
   }

   @NotNull
   public final List<ItemCatalog.Item> getItems() {
      return items;
   }

   @NotNull
   public final Map<String, ItemCatalog.Item> getItemsById() {
      return itemsById;
   }

   public final void addItem(ItemCatalog.Item item) {
      items.add(item);
      // A repeated id replaces the map entry, while the list keeps both items.
      itemsById.put(item.getId(), item);
   }

   public final ItemCatalog.Item createItem(int position) {
      return new ItemCatalog.Item(String.valueOf(position), "Item " + position, this.buildDetails(position));
   }

   public final String buildDetails(int position) {
      StringBuilder builder = new StringBuilder();
      builder.append("Details about Item: ").append(position);
      // Appends one extra line per position: position 3 gives the header plus 3 lines, and 0 or
      // less gives the header only.
      int lastLine = position - 1;
      if (lastLine >= 0) {
         int line = 0;

         while(true) {
            builder.append("\nMore details information here.");
            if (line == lastLine) {
               break;
            }

            ++line;
         }
      }

      return builder.toString();
   }

   public static final class Item {
      @NotNull
      public final String id;
      @NotNull
      public final String content;
      @NotNull
      public final String details;

      public Item(@NotNull String id, @NotNull String content, @NotNull String details) {
         super();
         this.id = id;
         this.content = content;
         this.details = details;
      }

      @NotNull
      public final String getId() {
         return this.id;
      }

      @NotNull
      public final String getContent() {
         return this.content;
      }

      @NotNull
      public final String getDetails() {
         return this.details;
      }

      @NotNull
      public final String component1() {
         return this.id;
      }

      @NotNull
      public final String component2() {
         return this.content;
      }

      @NotNull
      public final String component3() {
         return this.details;
      }

      @NotNull
      public final ItemCatalog.Item copy(@NotNull String id, @NotNull String content, @NotNull String details) {
         return new ItemCatalog.Item(id, content, details);
      }

      /**
       * Two items are equal when all three fields match, and hashCode combines the same three
       * fields.
       */
      public boolean equals(@Nullable Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof ItemCatalog.Item)) {
            return false;
         } else {
            ItemCatalog.Item item = (ItemCatalog.Item)other;
            if (!Intrinsics.areEqual(this.id, item.id)) {
               return false;
            } else if (!Intrinsics.areEqual(this.content, item.content)) {
               return false;
            } else {
               return Intrinsics.areEqual(this.details, item.details);
            }
         }
      }

      public int hashCode() {
         return (this.id.hashCode() * 31 + this.content.hashCode()) * 31 + this.details.hashCode();
      }

      @NotNull
      public String toString() {
         // Returns only the content, for example "Item 7", so the id and details never appear in
         // the text.
         return this.content;
      }
   }
}
