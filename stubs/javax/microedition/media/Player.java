// Stand-in for the J2ME MMAPI Player interface (only the members the game uses).
package javax.microedition.media;

public interface Player {
   int CLOSED = 0;
   int UNREALIZED = 100;
   int REALIZED = 200;
   int PREFETCHED = 300;
   int STARTED = 400;

   void realize() throws MediaException;

   void prefetch() throws MediaException;

   void setLoopCount(int count);

   void start() throws MediaException;

   void stop() throws MediaException;

   int getState();

   void close();

   void deallocate();
}
