import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/** Silent sounds for every name in sounds.txt: .mid = empty one-track MIDI, .ogg = short silent Ogg Opus. */
class SoundGen {
   static void write(File in, File out) throws IOException {
      for (String name : Files.readAllLines(new File(in, "sounds.txt").toPath())) {
         if (name.isBlank() || name.startsWith("#")) continue;
         Pack.write(out, name.trim(), name.trim().endsWith(".mid") ? midi() : ogg());
      }
   }

   /** MIDI format 0, one track holding only end-of-track (MIDI numbers are big-endian). */
   static byte[] midi() {
      return new byte[] { 'M', 'T', 'h', 'd', 0, 0, 0, 6, 0, 0, 0, 1, 0, 96,
            'M', 'T', 'r', 'k', 0, 0, 0, 4, 0, (byte) 0xFF, 0x2F, 0 };
   }

   /** Ogg Opus: OpusHead page, OpusTags page, last page with 5 one-byte packets (TOC 0xF8: 20 ms, 0-byte frame). */
   static byte[] ogg() {
      byte[] head = new Bytes().bytes("OpusHead".getBytes()).u8(1).u8(1).u16(0).u32(48000).u16(0).u8(0).toByteArray();
      byte[] tags = new Bytes().bytes("OpusTags".getBytes()).u32(7).bytes("datagen".getBytes()).u32(0).toByteArray();
      byte[][] silence = new byte[5][];
      for (int i = 0; i < silence.length; i++) silence[i] = new byte[] { (byte) 0xF8 };
      return new Bytes().bytes(page(2, 0, 0, head)).bytes(page(0, 0, 1, tags))
            .bytes(page(4, silence.length * 960, 2, silence)).toByteArray();
   }

   /** One Ogg page (each packet < 255 bytes, one lacing value each); CRC-32 poly 0x04C11DB7, not reflected. */
   static byte[] page(int type, long granule, int seq, byte[]... packets) {
      Bytes b = new Bytes().bytes("OggS".getBytes()).u8(0).u8(type);
      b.u32((int) granule).u32((int) (granule >> 32)).u32(0x4F505553).u32(seq).u32(0).u8(packets.length);
      for (byte[] p : packets) b.u8(p.length);
      for (byte[] p : packets) b.bytes(p);
      byte[] page = b.toByteArray();
      int crc = 0;
      for (byte x : page) {
         crc ^= (x & 0xFF) << 24;
         for (int k = 0; k < 8; k++) crc = crc < 0 ? (crc << 1) ^ 0x04C11DB7 : crc << 1;
      }
      for (int k = 0; k < 4; k++) page[22 + k] = (byte) (crc >> (8 * k));
      return page;
   }
}
