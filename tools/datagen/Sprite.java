import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

/**
 * A sprite (SPEC.md sprite format) built from solid rectangles, plus its generated sheet image.
 * Every frame part (fmodule) is a solid rectangle; equal rectangles (size + colour) share one module.
 */
class Sprite {
   /** One fmodule: w x h rectangle at (x,y) from the frame origin, colour rgb, optional word drawn on it. */
   static class Part {
      int w, h, x, y, rgb;
      String label;
      Part(int w, int h, int x, int y, int rgb) { this.w = w; this.h = h; this.x = x; this.y = y; this.rgb = rgb; }
      Part(int w, int h, int x, int y, int rgb, String label) { this(w, h, x, y, rgb); this.label = label; }
   }

   /** One aframe: frame index, time in ms, offset. */
   static class AFrame {
      int frame, time, x, y;
      AFrame(int frame, int time, int x, int y) { this.frame = frame; this.time = time; this.x = x; this.y = y; }
   }

   final String image;
   final TreeMap<Integer, List<Part>> frames = new TreeMap<>();
   final TreeMap<Integer, List<AFrame>> anims = new TreeMap<>();

   Sprite(String image) { this.image = image; }

   /** Sets (replaces) frame id. */
   Sprite frame(int id, List<Part> parts) { frames.put(id, parts); return this; }

   /** Sets (replaces) anim id: n aframes, aframe k shows frame firstFrame + k*step, each time ms, at offset (x,y). */
   Sprite anim(int id, int n, int firstFrame, int step, int time, int x, int y) {
      List<AFrame> afs = new ArrayList<>();
      for (int k = 0; k < n; k++) afs.add(new AFrame(firstFrame + k * step, time, x, y));
      anims.put(id, afs);
      return this;
   }

   int frameCount() { return frames.isEmpty() ? 0 : frames.lastKey() + 1; }

   int animCount() { return anims.isEmpty() ? 0 : anims.lastKey() + 1; }

   /** Distinct modules (w, h, rgb, label) in first-use order; index = module id. */
   private List<Part> modules() {
      List<Part> mods = new ArrayList<>();
      for (List<Part> parts : frames.values())
         for (Part p : parts)
            if (moduleOf(mods, p) < 0) mods.add(new Part(p.w, p.h, 0, 0, p.rgb, p.label));
      // sheet placement: shelves of modules sorted by height, 1024 px wide or two widest modules
      int width = 1024, x = 0, y = 0, shelf = 0;
      for (Part m : mods) width = Math.max(width, 2 * m.w);
      List<Part> byHeight = new ArrayList<>(mods);
      byHeight.sort((m1, m2) -> m2.h - m1.h);
      for (Part m : byHeight) {
         if (x + m.w > width) { x = 0; y += shelf; shelf = 0; }
         m.x = x; m.y = y;
         x += m.w;
         shelf = Math.max(shelf, m.h);
      }
      return mods;
   }

   private static int moduleOf(List<Part> mods, Part p) {
      for (int i = 0; i < mods.size(); i++) {
         Part m = mods.get(i);
         if (m.w == p.w && m.h == p.h && m.rgb == p.rgb && Objects.equals(m.label, p.label)) return i;
      }
      return -1;
   }

   byte[] toBytes() {
      List<Part> mods = modules();
      Bytes b = new Bytes().u8('A').u8('S').u8(1).u8(0);
      b.u16(mods.size());
      for (Part m : mods) b.u16(m.x).u16(m.y).u16(m.w).u16(m.h);
      b.u16(frameCount());
      for (int f = 0; f < frameCount(); f++) {
         List<Part> parts = frames.getOrDefault(f, List.of());
         b.u16(parts.size());
         for (Part p : parts) b.u16(moduleOf(mods, p)).s16(p.x).s16(p.y).u8(0);
      }
      b.u16(animCount());
      for (int a = 0; a < animCount(); a++) {
         List<AFrame> afs = anims.getOrDefault(a, List.of());
         b.u16(afs.size());
         for (AFrame af : afs) {
            if (af.frame < 0 || af.frame >= frameCount())
               throw new IllegalStateException(image + ": anim " + a + " uses missing frame " + af.frame);
            b.u16(af.frame).u16(af.time).s16(af.x).s16(af.y).u8(0);
         }
      }
      return b.toByteArray();
   }

   /** The sheet: every module a solid rectangle (1 px darker border) in its colour, with its word if any. */
   BufferedImage sheet() {
      List<Part> mods = modules();
      int w = 1, h = 1;
      for (Part m : mods) { w = Math.max(w, m.x + m.w); h = Math.max(h, m.y + m.h); }
      BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
      Graphics2D g = img.createGraphics();
      for (Part m : mods) g.drawImage(Png.labeled(m.w, m.h, m.rgb, m.label), m.x, m.y, null);
      g.dispose();
      return img;
   }

   // ---- description files (format: /work/spec/datagen-core.md, example tools/data/F10.sprites) ----

   /** Parses a .sprites file into its entries in order (null = "no sprite" entry). */
   static List<Sprite> parse(File file) throws IOException {
      List<Sprite> list = new ArrayList<>();
      Sprite cur = null;
      int lineNo = 0;
      for (String line : Files.readAllLines(file.toPath())) {
         lineNo++;
         int hash = line.indexOf(" #");
         if (line.startsWith("#")) continue;
         if (hash >= 0) line = line.substring(0, hash);
         String[] t = line.trim().split("\\s+");
         if (t[0].isEmpty()) continue;
         try {
            switch (t[0]) {
               case "sprite": list.add(cur = new Sprite(t[1])); break;
               case "null": list.add(null); cur = null; break;
               case "frame": parseFrame(cur, t); break;
               case "anim": parseAnim(cur, t); break;
               default: throw new IllegalArgumentException("unknown keyword " + t[0]);
            }
         } catch (RuntimeException e) {
            throw new IllegalArgumentException(file + ":" + lineNo + ": " + e.getMessage(), e);
         }
      }
      return list;
   }

   /** "a..b" or "a" -> {a, b}. */
   static int[] range(String s) {
      int dots = s.indexOf("..");
      if (dots < 0) return new int[] { Integer.parseInt(s), Integer.parseInt(s) };
      return new int[] { Integer.parseInt(s.substring(0, dots)), Integer.parseInt(s.substring(dots + 2)) };
   }

   // frame IDS PART [PART ...]      PART = WxH[@X,Y][#RRGGBB][:Word_with_underscores]
   private static void parseFrame(Sprite s, String[] t) {
      int[] ids = range(t[1]);
      for (int id = ids[0]; id <= ids[1]; id++) {
         List<Part> parts = new ArrayList<>();
         for (int i = 2; i < t.length; i++) {
            String p = t[i];
            int rgb = Png.colour(id * 7 + i);
            String label = null;
            int colon = p.indexOf(':');
            if (colon >= 0) { label = p.substring(colon + 1).replace('_', ' '); p = p.substring(0, colon); }
            int c = p.indexOf('#');
            if (c >= 0) { rgb = Png.parseColour(p.substring(c)); p = p.substring(0, c); }
            int x = 0, y = 0;
            int at = p.indexOf('@');
            if (at >= 0) {
               String[] xy = p.substring(at + 1).split(",");
               x = Integer.parseInt(xy[0]);
               y = Integer.parseInt(xy[1]);
               p = p.substring(0, at);
            }
            String[] wh = p.split("x");
            parts.add(new Part(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]), x, y, rgb, label));
         }
         s.frame(id, parts);
      }
   }

   // anim IDS [xN] [f=F | f=F+ | f=F+S] [t=MS] [@X,Y]
   //   default: 1 aframe showing the frame with the anim's own id, 100 ms, offset 0,0;
   //   f=F all aframes show frame F; f=F+ aframe k shows F+k; f=F+S aframe k shows F+k*S
   private static void parseAnim(Sprite s, String[] t) {
      int[] ids = range(t[1]);
      int n = 1, time = 100, x = 0, y = 0, step = 0;
      Integer first = null;
      for (int i = 2; i < t.length; i++) {
         String p = t[i];
         if (p.startsWith("x")) n = Integer.parseInt(p.substring(1));
         else if (p.startsWith("t=")) time = Integer.parseInt(p.substring(2));
         else if (p.startsWith("@")) {
            String[] xy = p.substring(1).split(",");
            x = Integer.parseInt(xy[0]);
            y = Integer.parseInt(xy[1]);
         } else if (p.startsWith("f=")) {
            String f = p.substring(2);
            int plus = f.indexOf('+');
            if (plus >= 0) {
               step = plus == f.length() - 1 ? 1 : Integer.parseInt(f.substring(plus + 1));
               f = f.substring(0, plus);
            }
            first = Integer.parseInt(f);
         } else throw new IllegalArgumentException("bad anim token " + p);
      }
      for (int id = ids[0]; id <= ids[1]; id++) s.anim(id, n, first != null ? first : id, step, time, x, y);
   }

   /** Builds pack <outName> from a .sprites file and writes each sprite's sheet image. Null entries are 0 bytes. */
   static void buildPack(File desc, File outDir, String outName) throws IOException {
      List<byte[]> entries = new ArrayList<>();
      for (Sprite s : parse(desc)) {
         if (s == null) {
            entries.add(new byte[0]);
            continue;
         }
         byte[] data = s.toBytes();
         if (data.length <= 26) throw new IllegalStateException(s.image + ": sprite too small (<= 26 bytes loads as null)");
         entries.add(data);
         Png.write(outDir, s.image, s.sheet());
      }
      Pack.write(outDir, outName, entries);
   }
}
