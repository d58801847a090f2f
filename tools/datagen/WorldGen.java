/*
 * Builds the world data packs: item and shop lines become one F4 entry, each area block of
 * areas.txt becomes twelve F6 entries and one F7 record entry, and F2/F3 hold generated labeled
 * pictures. areas walks the description lines keeping the current area's size, tile layers, record
 * buffer and next object id, resets them at every "area" line, and flushes the finished area just
 * before a new one starts or after the last line.
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Part 2 world data: F4 (items + shops, items.txt), F6 (tile maps) and F7 (object layers) from areas.txt,
 * F2 / F3 (finale pictures as PNG bytes). Formats: headers of the description files.
 */
class WorldGen {
   static void write(File in, File out) throws IOException {
      Pack.write(out, "F4.png", List.of(items(Desc.read(new File(in, "items.txt")))));
      areas(Desc.read(new File(in, "areas.txt")), out);
      Pack.write(out, "F2.png", List.of(Png.encode(Png.labeled(64, 64, 0xd8c8a0, "Wang"))));
      Pack.write(out, "F3.png", List.of(Png.encode(Png.labeled(400, 300, 0xe0a0b0, "Happy ending")),
            Png.encode(Png.labeled(400, 300, 0x506070, "Sad ending"))));
   }

   // ---- F4 entry 0: Item.load then Shop.load ----
   static byte[] items(List<Desc> lines) {
      List<Desc> items = new ArrayList<>(), shops = new ArrayList<>();
      for (Desc d : lines) {
         if (d.arg(0).equals("item")) items.add(d);
         else if (d.arg(0).equals("shop")) shops.add(d);
         else throw d.err("unknown keyword " + d.arg(0));
      }
      Bytes b = new Bytes().u16(items.size());
      for (int i = 0; i < items.size(); i++) {
         Desc d = items.get(i);
         // Shops are collected separately, so shop lines may sit between item lines, but the item
         // lines themselves must be numbered 0, 1, 2… in file order.
         if (d.argInt(1) != i) throw d.err("item ids must equal their position (" + i + ")"); // Item.discountItems
         int[][] fx = d.groups(d.str("fx", null), 2);
         b.s16(i).str(d.arg(2)).u8(d.num("cat", 0)).u32(d.num("price", 100)).u8(d.num("use", 0))
               .u8(d.has("keep") ? 0 : 1).str(d.arg(3)).u8(fx.length);
         // Each fx= pair is written as a u8 followed by a u32, after the pair count above.
         for (int[] e : fx) b.u8(e[0]).u32(e[1]);
      }
      b.u8(shops.size());
      for (Desc d : shops) {
         int[] goods = d.list(d.str("goods", ""));
         b.u8(d.argInt(1)).str(d.arg(2)).str(d.arg(3)).s16(goods.length);
         for (int g : goods) {
            // All items are collected before any shop is written, so a shop may list an item
            // defined later in the file.
            if (g < 0 || g >= items.size()) throw d.err("no item " + g);
            b.s16(g);
         }
      }
      return b.toByteArray();
   }

   // ---- areas.txt -> F6 (area*12 + layer*3 + k) and F7 (entry area+1) ----
   static final String[] TYPES = { "", "", "level", "deco", "mc", "home", "talker", "door", "shop", "game", "script", "", "rdeco" };
   static final int[] DIRS = { 1028, 8256, 2304, 4112 };   // LIST_DIRECTION up, right, down, left

   static void areas(List<Desc> lines, File out) throws IOException {
      // Sixteen areas of twelve entries each: for every one of the four layers, a width/height
      // header, the s16 tiles and w*h zero bytes. Area 2, layer 1 lands in slots 27, 28 and 29.
      byte[][] f6 = new byte[16 * 12][];
      // Slot area+1 holds an area's records, so areas 0..15 need 17 slots and slot 0 stays empty.
      byte[][] f7 = new byte[17][];
      int area = -1, w = 0, h = 0, nextId = 1;
      short[][] tiles = null;   // layers 0 ground, 1 shadow, 2 cover, 3 physic
      Bytes rec = null;
      // The extra pass with d == null flushes the last area through the same code as a new "area"
      // line.
      for (int i = 0; i <= lines.size(); i++) {
         Desc d = i < lines.size() ? lines.get(i) : null;
         if (d == null || d.arg(0).equals("area")) {
            if (area >= 0) {
               for (int l = 0; l < 4; l++) {
                  Bytes data = new Bytes();
                  for (short v : tiles[l]) data.s16(v);
                  f6[area * 12 + l * 3] = new Bytes().u16(w).u16(h).toByteArray();
                  f6[area * 12 + l * 3 + 1] = data.toByteArray();
                  f6[area * 12 + l * 3 + 2] = new byte[w * h];
               }
               f7[area + 1] = rec.toByteArray();
            }
            if (d == null) break;
            area = d.argInt(1);
            // The previous area has already been flushed above, so a repeated number is caught
            // through its stored F7 slot.
            if (area < 0 || area > 15 || f7[area + 1] != null) throw d.err("bad or repeated area " + area);
            String[] wh = d.str("size", "50x30").split("x");
            w = d.toInt(wh[0]);
            h = d.toInt(wh[1]);
            if (w < 50 || h < 30) throw d.err("maps must be at least 50x30 tiles (the screen)");
            tiles = new short[4][w * h];
            Arrays.fill(tiles[0], (short) d.num("ground", 0));
            Arrays.fill(tiles[1], (short) -1);
            Arrays.fill(tiles[2], (short) -1);
            int border = d.num("border", 2);
            for (int y = 0; y < h; y++)
               for (int x = 0; x < w; x++)
                  if (x == 0 || y == 0 || x == w - 1 || y == h - 1) {
                     tiles[0][y * w + x] = (short) border;
                     // Elsewhere the physic layer keeps the array default 0, so only the border
                     // and "wall" cells collide.
                     tiles[3][y * w + x] = 255;      // wall (collision mask 1)
                  }
            rec = new Bytes();
            nextId = 1;
            continue;
         }
         if (rec == null) throw d.err("no area before this line");
         String k = d.arg(0);
         if (k.equals("rect")) { // rect X Y W H TILE [wall] [layer=ground|shadow|cover]
            int layer = d.named(d.str("layer", "ground"), "ground", "shadow", "cover");
            // Rows run arg2..arg2+arg4-1 and columns arg1..arg1+arg3-1; "rect 2 3 4 1 T" fills x
            // 2..5 on row 3.
            for (int y = d.argInt(2); y < d.argInt(2) + d.argInt(4); y++)
               for (int x = d.argInt(1); x < d.argInt(1) + d.argInt(3); x++) {
                  if (x < 0 || y < 0 || x >= w || y >= h) throw d.err("rect outside the map");
                  tiles[layer][y * w + x] = (short) d.argInt(5);
                  if (d.has("wall")) tiles[3][y * w + x] = 255;
               }
            continue;
         }
         // indexOf returns the first match, so the blank slots 0, 1 and 11 are never chosen, and
         // together with an unknown word (-1) they are rejected below.
         int type = Arrays.asList(TYPES).indexOf(k);
         if (type < 2) throw d.err("unknown keyword " + k);
         rec.u8(type);
         // A level line writes only the type and one byte, with no id or position, and does not
         // advance nextId.
         if (type == 2) { rec.u8(d.argInt(1)); continue; }
         int x = d.argInt(1), y = d.argInt(2);
         // Positions are in pixels, 16 per tile: a 50x30 map accepts x 0..799 and y 0..479.
         if (x < 0 || y < 0 || x >= w * 16 || y >= h * 16) throw d.err("position outside the map");
         // nextId++ is evaluated even when id= is given, so the third object of an area defaults
         // to id 3 whatever ids the first two set.
         rec.u16(d.num("id", nextId++)).s16(x).s16(y);
         // mc defaults to sprite 0 and every other object to 20, which passes the sprite check in
         // the default case.
         int spr = d.num("spr", type == 4 ? 0 : 20);
         // Default hit rectangles are offsets and size relative to the position: 60x56 for
         // talkers, 32x32 for doors, 48x48 otherwise.
         int[] r = d.list(d.str("rect", type == 6 ? "-30,-24,60,56" : type == 7 ? "-16,-16,32,32" : "-24,-24,48,48"));
         switch (type) {
            case 3: { // deco X Y spr=S anim=A [coll=W,H tiles] [off]
               int[] c = d.list(d.str("coll", "0,0"));
               rec.u8(spr).u16(c[0]).u16(c[1]).s16(d.num("anim", 0)).u8(d.has("off") ? 0 : 1);
               break;
            }
            case 4: // mc X Y DIR
               // The direction word picks its DIRS value by position, so "down" writes 2304.
               rec.u8(spr).s16(DIRS[d.named(d.arg(3), "up", "right", "down", "left")]);
               break;
            case 6: // talker X Y (slot for a girl or an NPC of the area)
               // Talkers ignore spr; their record ends with a zero and the area number.
               rec.s16(r[0]).s16(r[1]).s16(r[2]).s16(r[3]).s16(0).s16(area);
               break;
            case 7: { // door X Y to=AREA [at=X,Y] [dir=D] anim=A
               int[] at = d.list(d.str("at", "0,0"));
               rec.s16(r[0]).s16(r[1]).s16(r[2]).s16(r[3]).u8(spr).u8(d.num("anim", 2)).u8(d.num("to", 100))
                     .s16(at[0]).s16(at[1]).s16(DIRS[d.named(d.str("dir", "down"), "up", "right", "down", "left")]).u8(d.num("z", 0));
               break;
            }
            case 12: { // rdeco X Y spr=S anims=12 values (Sep..Aug, -1 = hidden)
               int[] a = Arrays.stream(d.str("anims", "").split(",")).mapToInt(d::toInt).toArray();
               // One value per month from Sep to Aug, each written as a u8 after the sprite and
               // on/off byte.
               if (a.length != 12) throw d.err("anims= needs 12 values");
               rec.u8(spr).u8(d.has("off") ? 0 : 1);
               for (int v : a) rec.u8(v);
               break;
            }
            default: { // home item=N | shop shop=N | game game=N | script ref=N; the object needs a loaded sprite
               // The keyword fixes which key must be present, and its value is written as the
               // record's last byte.
               String key = type == 5 ? "item" : type == 8 ? "shop" : type == 9 ? "game" : "ref";
               if (!d.keys.containsKey(key)) throw d.err(k + " needs " + key + "=");
               if (spr != 20 && spr != 18) throw d.err("use an always-loaded sprite (spr=20 or 18) for " + k);
               rec.s16(r[0]).s16(r[1]).s16(r[2]).s16(r[3]).u8(spr).u8(d.num("anim", 0)).u8(d.num(key, 0));
            }
         }
      }
      List<byte[]> e6 = new ArrayList<>(), e7 = new ArrayList<>();
      for (int i = 0; i < f6.length; i++) {
         // Every area 0..15 must appear; slot i belongs to area i / 12, so a gap at slot 40
         // reports area 3.
         if (f6[i] == null) throw new IllegalStateException("areas.txt: area " + i / 12 + " missing");
         e6.add(f6[i]);
      }
      e7.add(new byte[0]); // entry 0 (LAYERS_ITEM_DEFINES_LAYER) is never read
      // Entries 1..16 are areas 0..15 in order, each present because the F6 check above passed.
      for (int i = 1; i < f7.length; i++) e7.add(f7[i]);
      Pack.write(out, "F6.png", e6);
      Pack.write(out, "F7.png", e7);
   }
}
