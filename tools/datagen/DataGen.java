import java.io.File;

/**
 * Writes every asset the game opens into an assets folder, from the description files in tools/data.
 * Usage: java -Djava.awt.headless=true DataGen <descriptionDir> <outAssetsDir>
 */
public class DataGen {
   public static void main(String[] args) throws Exception {
      File in = new File(args[0]);
      File out = new File(args[1]);
      out.mkdirs();

      // sprite packs: every <Name>.sprites file becomes pack <Name>.png (+ the sheet images it names)
      for (File f : in.listFiles()) {
         String n = f.getName();
         if (n.endsWith(".sprites")) Sprite.buildPack(f, out, n.substring(0, n.length() - ".sprites".length()) + ".png");
      }

      // ---- part 1: start-up, menus, minigames (sprite packs F9, F10, F12 come from their .sprites files) ----
      MathGen.write(out);
      TextGen.write(in, out);
      ImageGen.write(in, out);
      SoundGen.write(in, out);

      // ---- part 2: world and task data (F2, F3, F4, F5, F6, F7, F11, FMON*) — add calls here ----
      WorldGen.write(in, out);   // F2, F3, F4, F6, F7 (F5, F11: F5.sprites, F11.sprites)
      TaskGen.write(in, out);    // FMON0..FMON11
   }
}
