import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/** Pack container: u16 count, (count+1) x u32 offsets relative to the end of the table, then the entries. */
class Pack {
   static byte[] build(List<byte[]> entries) {
      Bytes b = new Bytes().u16(entries.size());
      int off = 0;
      b.u32(0);
      for (byte[] e : entries) {
         off += e.length;
         b.u32(off);
      }
      for (byte[] e : entries) b.bytes(e);
      return b.toByteArray();
   }

   static void write(File outDir, String name, List<byte[]> entries) throws IOException {
      write(outDir, name, build(entries));
   }

   /** Writes a whole asset file (name without leading '/'). */
   static void write(File outDir, String name, byte[] data) throws IOException {
      File f = new File(outDir, name);
      f.getParentFile().mkdirs();
      Files.write(f.toPath(), data);
   }
}
