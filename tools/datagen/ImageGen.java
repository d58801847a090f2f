import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/** Plain PNGs listed in images.txt, and the two fonts (byte copies of DejaVu Sans). */
class ImageGen {
   static final String FONT = "/usr/share/fonts/truetype/dejavu/DejaVuSans.ttf";

   /** Lines "name WxH #[AA]RRGGBB [word...]" (solid, word centred) or "name WxH o#RRGGBB" (frame: border only). */
   static void write(File in, File out) throws IOException {
      for (String line : Files.readAllLines(new File(in, "images.txt").toPath())) {
         if (line.isBlank() || line.startsWith("#")) continue;
         String[] t = line.trim().split("\\s+", 4);
         String[] wh = t[1].split("x");
         int w = Integer.parseInt(wh[0]), h = Integer.parseInt(wh[1]);
         if (t[2].startsWith("o")) Png.write(out, t[0], Png.ring(w, h, Png.parseColour(t[2].substring(1))));
         else Png.write(out, t[0], Png.labeled(w, h, Png.parseColour(t[2]), t.length > 3 ? t[3] : null));
      }
      byte[] font = Files.readAllBytes(Paths.get(FONT));
      Pack.write(out, "jy.png", font);
      Pack.write(out, "jy_big.png", font);
   }
}
