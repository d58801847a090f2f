/*
 * Splits each line of a description file into positional words (args) and key=value pairs (keys),
 * then offers typed getters over them. read builds one Desc per line. Every parse failure becomes
 * an IllegalArgumentException prefixed with "file:line" through err, so a bad entry names its
 * source.
 */
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One line of a part-2 description file (items.txt, areas.txt, tasks_*.txt): words separated by blanks,
 * "double quotes" keep blanks, key=value pairs (value may be quoted), '#' at the start of a word ends the line.
 */
class Desc {
   final String where;
   final List<String> args = new ArrayList<>();
   final Map<String, String> keys = new LinkedHashMap<>();

   static List<Desc> read(File f) throws IOException {
      List<Desc> out = new ArrayList<>();
      int n = 0;
      for (String line : Files.readAllLines(f.toPath())) {
         Desc d = new Desc(f.getName() + ":" + (++n), line);
         // A line holding only key=value pairs has no args and is dropped along with blank and
         // comment lines.
         if (!d.args.isEmpty()) out.add(d);
      }
      return out;
   }

   Desc(String where, String line) {
      this.where = where;
      StringBuilder tok = null;
      boolean quoted = false, startsQuoted = false;
      // The loop runs one step past the end with a pretend blank so the last word is flushed;
      // reaching that step while still quoted means an unclosed quote.
      for (int i = 0; i <= line.length(); i++) {
         char c = i < line.length() ? line.charAt(i) : ' ';
         if (quoted) {
            if (i == line.length()) throw err("missing closing quote");
            if (c == '"') quoted = false; else tok.append(c);
         } else if (tok == null && c == '#') {
            break;
         } else if (Character.isWhitespace(c)) {
            if (tok != null) add(tok.toString(), startsQuoted);
            tok = null;
         } else {
            if (tok == null) { tok = new StringBuilder(); startsQuoted = c == '"'; }
            // Quotes are removed and only switch blank handling, so a"b c"d gives the single word
            // "ab cd".
            if (c == '"') quoted = true; else tok.append(c);
         }
      }
   }

   private void add(String t, boolean startsQuoted) {
      int eq = t.indexOf('=');
      // eq > 0 makes "=x" an arg, and a word that starts with a quote is never a key; k="a b"
      // gives key k with value "a b", and a repeated key keeps its last value.
      if (!startsQuoted && eq > 0) keys.put(t.substring(0, eq), t.substring(eq + 1));
      else args.add(t);
   }

   RuntimeException err(String msg) { return new IllegalArgumentException(where + ": " + msg); }

   String arg(int i) {
      if (i >= args.size()) throw err("missing argument " + i);
      return args.get(i);
   }

   int argInt(int i) { return toInt(arg(i)); }

   boolean has(String word) { return args.contains(word) || keys.containsKey(word); }

   String str(String key, String def) { return keys.getOrDefault(key, def); }

   int num(String key, int def) { return keys.containsKey(key) ? toInt(keys.get(key)) : def; }

   int toInt(String s) {
      try { return Integer.parseInt(s.startsWith("+") ? s.substring(1) : s); }
      catch (NumberFormatException e) { throw err("not a number: " + s); }
   }

   /** "3", "1..5", "1,4,7..9" -> the numbers. */
   int[] list(String s) {
      List<Integer> l = new ArrayList<>();
      for (String p : s.split(",")) {
         int dots = p.indexOf("..");
         // "7..9" gives 7, 8, 9; a range whose end is below its start, such as "5..3", adds
         // nothing.
         int a = toInt(dots < 0 ? p : p.substring(0, dots)), b = dots < 0 ? a : toInt(p.substring(dots + 2));
         for (int v = a; v <= b; v++) l.add(v);
      }
      return l.stream().mapToInt(Integer::intValue).toArray();
   }

   /** "a:b,c:d" (n numbers per group) -> {{a,b},{c,d}}; null or "" -> empty. */
   int[][] groups(String s, int n) {
      if (s == null || s.isEmpty()) return new int[0][];
      String[] g = s.split(",");
      int[][] out = new int[g.length][];
      for (int i = 0; i < g.length; i++) {
         String[] p = g[i].split(":");
         if (p.length != n) throw err("expected " + n + " numbers in " + g[i]);
         out[i] = new int[n];
         for (int k = 0; k < n; k++) out[i][k] = toInt(p[k]);
      }
      return out;
   }

   /** A word from names (its index) or a plain number. */
   int named(String s, String... names) {
      // A listed name wins over a number; a word that is neither fails in toInt.
      for (int i = 0; i < names.length; i++) if (names[i].equals(s)) return i;
      return toInt(s);
   }
}
