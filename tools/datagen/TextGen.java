/*
 * Packs two tab-separated string tables into entries 0 and 1 of F25.png. entry reads a file,
 * requires its ids to run 0, 1, 2… in order and its total to match a fixed count, then serialises
 * them with Bytes.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** /F25.png: entry 0 = MENU strings (text_menu.txt), entry 1 = COMMON strings (text_common.txt). */
class TextGen {
   static void write(File in, File out) throws IOException {
      Pack.write(out, "F25.png", List.of(entry(new File(in, "text_menu.txt"), 179), entry(new File(in, "text_common.txt"), 375)));
   }

   /** Lines "id<TAB>text", ids 0..count-1 in order: u16 count, then count x (s16 len, UTF-8). */
   static byte[] entry(File file, int count) throws IOException {
      List<String> texts = new ArrayList<>();
      for (String line : Files.readAllLines(file.toPath())) {
         if (line.isEmpty()) continue;
         int tab = line.indexOf('\t');
         if (Integer.parseInt(line.substring(0, tab)) != texts.size()) throw new IOException(file + ": id out of order: " + line);
         texts.add(line.substring(tab + 1));
      }
      // Blank lines are skipped, so a menu file of 179 non-empty lines numbered 0..178 passes,
      // while 178 lines fail here.
      if (texts.size() != count) throw new IOException(file + ": " + texts.size() + " strings, expected " + count);
      Bytes b = new Bytes().u16(count);
      for (String s : texts) b.str(s);
      return b.toByteArray();
   }
}
