import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/** Little-endian byte writer (all numbers in the game's data are little-endian). */
class Bytes {
   private final ByteArrayOutputStream out = new ByteArrayOutputStream();

   Bytes u8(int v) { out.write(v & 0xFF); return this; }

   Bytes u16(int v) { u8(v); return u8(v >> 8); }

   Bytes s16(int v) { return u16(v); }

   Bytes u32(int v) { u16(v); return u16(v >> 16); }

   Bytes bytes(byte[] b) { out.write(b, 0, b.length); return this; }

   /** s16 length + UTF-8 bytes (the game's string encoding); null -> length 0. */
   Bytes str(String s) {
      if (s == null) return s16(0);
      byte[] b = s.getBytes(StandardCharsets.UTF_8);
      s16(b.length);
      return bytes(b);
   }

   int size() { return out.size(); }

   byte[] toByteArray() { return out.toByteArray(); }
}
