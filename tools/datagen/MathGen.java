import java.io.File;
import java.io.IOException;
import java.util.List;

/** /F1.png: entry 0 = cos table (256 x s16, 24.8), entry 1 = sqrt table (256 x u16, 24.8). */
class MathGen {
   static void write(File out) throws IOException {
      Bytes cos = new Bytes(), sqrt = new Bytes();
      for (int i = 0; i < 256; i++) {
         cos.s16((int) Math.round(Math.cos(2 * Math.PI * i / 256) * 256));
         sqrt.u16((int) Math.floor(Math.sqrt(i) * 256));
      }
      Pack.write(out, "F1.png", List.of(cos.toByteArray(), sqrt.toByteArray()));
   }
}
