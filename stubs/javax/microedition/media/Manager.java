// Stand-in for the J2ME MMAPI Manager and the audio device: createPlayer keeps the sound bytes and returns a
// Player that only tracks its state and plays no sound. Since nothing plays, a started player never reaches the
// end of its media: it stays STARTED until stop() or close().
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class Manager {
   private Manager() {
   }

   // type is ignored: the game passes a wrong MIME type.
   public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      byte[] buf = new byte[4096];
      int n;
      while ((n = stream.read(buf)) != -1) {
         out.write(buf, 0, n);
      }
      return new SilentPlayer(out.toByteArray());
   }

   private static class SilentPlayer implements Player {
      private byte[] data;
      private int state = UNREALIZED;
      private int loopCount = 1;

      SilentPlayer(byte[] data) {
         this.data = data;
      }

      public void realize() {
         if (state < REALIZED) {
            state = REALIZED;
         }
      }

      public void prefetch() {
         if (state < PREFETCHED) {
            state = PREFETCHED;
         }
      }

      /**
       * count is kept but never read; MMAPI rejects 0 with IllegalArgumentException.
       */
      public void setLoopCount(int count) {
         loopCount = count;
      }

      /**
       * Sets STARTED even after close(), where MMAPI throws IllegalStateException.
       */
      public void start() {
         state = STARTED;
      }

      public void stop() {
         if (state == STARTED) {
            state = PREFETCHED;
         }
      }

      public int getState() {
         return state;
      }

      public void close() {
         state = CLOSED;
         data = null;
      }

      public void deallocate() {
         if (state >= PREFETCHED) {
            state = REALIZED;
         }
      }
   }
}
