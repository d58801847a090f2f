/*
 * Builds the twelve monthly task packs from text descriptions. write feeds every tasks_*.txt in
 * the input directory to parse, which fills one Task array per month, then passes each Task to
 * bytes, which turns it into one pack entry. parse reads the lines in order and keeps the current
 * month, task, container (npc or cond), block and question, so each line attaches to the most
 * recent matching line above it. A month line must come before its tasks, and a task line before
 * its npc, cond, depends, need, result, op and default lines.
 */
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Monthly task packs FMON0..FMON11 (one Task.load record per entry) from tools/data/tasks_*.txt.
 * Format: see the header of tools/data/tasks_sep.txt.
 */
class TaskGen {
   /**
    * Tasks per month, indexed by month 0..11; month m's pack gets exactly this many entries, and
    * every slot must be described.
    */
   static final int[] MAX_TASKS = { 15, 18, 15, 11, 13, 14, 11, 14, 13, 12, 11, 16 };
   /**
    * A name's position in this list is the byte written as the talker.
    */
   static final String[] WHO = { "mc", "girl", "other" };   // "npc" = 1 as well
   static final String[] FACE = { "normal", "happy", "angry", "cry", "sad", "shy" };
   /**
    * A name's position becomes Cond.type; a cond created implicitly by a bare talk line keeps 0,
    * the first name.
    */
   static final String[] COND = { "dialog", "minigame", "item", "attrib" };
   static final String[] FOCUS = { "none", "mc", "npc", "girl", "door", "game", "shop", "home", "script" };

   static class Talk { int who, face; String msg; }

   static class Block {
      /**
       * next defaults to 2, the position of "end" in the names next() accepts, so a block without
       * next= ends the talk.
       */
      int id, next = 2, nextId, focus, focusId, wait;
      boolean standOut;
      List<Talk> talks = new ArrayList<>();
   }

   static class Question {
      int id;
      String text;
      List<int[]> ans = new ArrayList<>();         // nextType, nextId, love, score, flag
      List<String> ansText = new ArrayList<>();
   }

   static class Cond {
      int type;
      int[] games = {};
      int[][] finItems = {}, finAttribs = {};
      List<Block> blocks = new ArrayList<>();
      List<Question> qs = new ArrayList<>();
   }

   static class Npc {
      int who, where;
      List<Block> blocks = new ArrayList<>();
   }

   static class Task {
      int id, loop, who, where = 15, place, month, weather, talkNpc = -1, actLove, resLove, resLoveIf;
      boolean trigger, show = true, hide, auto;
      String title, desc, deflt;
      List<Npc> npcs = new ArrayList<>();
      /**
       * Stays null when no depends line is given; it is then written as a group count of 0.
       */
      List<int[]> depends;
      int[][] actItems = {}, actAttribs = {}, resItems = {}, resAttribs = {};
      List<int[]> ops = new ArrayList<>();
      List<Cond> conds = new ArrayList<>();
   }

   static void write(File in, File out) throws IOException {
      // A month with no month line, or a task slot left undescribed, stops the build with an
      // IllegalStateException rather than writing a short pack.
      Task[][] months = new Task[12][];
      for (File f : in.listFiles()) {
         String n = f.getName();
         if (n.startsWith("tasks_") && n.endsWith(".txt")) parse(Desc.read(f), months);
      }
      for (int m = 0; m < 12; m++) {
         if (months[m] == null) throw new IllegalStateException("no tasks for month " + m);
         List<byte[]> entries = new ArrayList<>();
         for (int i = 0; i < months[m].length; i++) {
            if (months[m][i] == null) throw new IllegalStateException("month " + m + ": task " + i + " not described");
            entries.add(bytes(months[m][i]));
         }
         Pack.write(out, "FMON" + m + ".png", entries);
      }
   }

   // ---- parsing ----
   static void parse(List<Desc> lines, Task[][] months) {
      // Parser state; each keyword resets the parts of it that lie below it, so later lines cannot
      // attach to an earlier task, cond or question.
      Task[] mon = null;
      int[] girlOf = null;
      int m = 0;
      Task t = null;
      Object box = null;           // current Cond or Npc
      Block b = null;
      Question q = null;
      for (Desc d : lines) {
         String k = d.arg(0);
         switch (k) {
            case "month": {
               m = d.argInt(1);
               // girls= gives one task count for each of the three girls, handed out to
               // consecutive task ids; for month 0 (15 tasks), girls=5,6,4 gives tasks 0-4 to girl
               // 0, 5-10 to girl 1 and 11-14 to girl 2.
               int[] counts = d.list(d.str("girls", ""));
               girlOf = new int[MAX_TASKS[m]];
               int i = 0;
               for (int g = 0; g < counts.length; g++)
                  for (int c = 0; c < counts[g]; c++) {
                     if (i >= girlOf.length) throw d.err("girls= adds up to more than " + MAX_TASKS[m]);
                     girlOf[i++] = g;
                  }
               if (i != girlOf.length || counts.length != 3) throw d.err("girls= must give 3 counts adding up to " + MAX_TASKS[m]);
               // Tasks are stored by id in this fresh array; t is cleared so following lines need
               // a new task line.
               mon = months[m] = new Task[MAX_TASKS[m]];
               t = null;
               break;
            }
            case "task":
            case "filler":
               // Every listed id gets a Task with the same keys; t ends on the last id, so lines
               // that follow apply only to that task.
               for (int id : d.list(d.arg(1))) {
                  if (mon == null || id < 0 || id >= mon.length) throw d.err("task index out of range");
                  if (mon[id] != null) throw d.err("task " + id + " described twice");
                  t = mon[id] = new Task();
                  t.id = id;
                  t.month = m;
                  t.who = girlOf[id];
                  // Fillers get fixed texts and skip all keys; bytes later gives them a
                  // placeholder NPC and a one-block dialog cond.
                  if (k.equals("filler")) {
                     t.title = "Task " + id;
                     t.desc = "Not yet available.";
                     t.auto = false;
                     continue;
                  }
                  t.where = d.num("where", 15);
                  t.weather = d.num("weather", 0);
                  t.talkNpc = d.num("npc", -1);
                  t.trigger = d.num("trigger", 0) == 1;
                  t.show = d.num("show", 1) == 1;
                  t.hide = d.num("hide", 0) == 1;
                  t.auto = d.num("auto", 0) == 1;
                  t.actLove = d.num("love", 0);
                  t.title = d.str("title", "Task " + id);
                  t.desc = d.str("desc", t.title);
               }
               // With box cleared, a talk right after this line opens a new implicit dialog cond.
               box = null;
               b = null;
               q = null;
               break;
            case "npc": {
               Npc n = new Npc();
               n.who = d.argInt(1);
               n.where = d.num("where", -1);
               task(t, d).npcs.add(n);
               box = n;
               b = null;
               break;
            }
            case "cond": {
               Cond c = new Cond();
               c.type = d.named(d.arg(1), COND);
               // Without games= the list stays empty and is written as a count of 0.
               if (d.keys.containsKey("games")) c.games = d.list(d.str("games", ""));
               c.finItems = d.groups(d.str("finishItems", null), 2);
               c.finAttribs = d.groups(d.str("finishAttribs", null), 2);
               task(t, d).conds.add(c);
               box = c;
               b = null;
               q = null;
               break;
            }
            case "block":
               b = newBlock(box, d);
               break;
            case "talk": {
               if (box == null) { // talks right after the task line: one dialog cond
                  box = new Cond();
                  task(t, d).conds.add((Cond) box);
               }
               // A talk with no open block opens one; passing no Desc makes newBlock skip id,
               // next, focus, standout and wait, so the block keeps its defaults.
               if (b == null) b = newBlock(box, null);
               Talk tk = new Talk();
               tk.who = d.arg(1).equals("npc") ? 1 : d.named(d.arg(1), WHO);
               // The face is read only when there are more than three arguments: "talk girl happy
               // Hi" gives face happy, while "talk mc Hi" gives face 0. The message is always the
               // last argument.
               tk.face = d.args.size() > 3 ? d.named(d.arg(2), FACE) : 0;
               tk.msg = d.arg(d.args.size() - 1);
               b.talks.add(tk);
               break;
            }
            case "question":
            case "quiz": {
               if (!(box instanceof Cond)) throw d.err(k + " outside a cond");
               q = new Question();
               // Without id=, a question takes its position in the cond's list.
               q.id = d.num("id", ((Cond) box).qs.size());
               q.text = d.arg(1);
               ((Cond) box).qs.add(q);
               if (k.equals("quiz")) // first answer right (score 10, flag 1), the others wrong; every answer ends the talk
                  for (int i = 2; i < d.args.size(); i++) {
                     // Each answer holds next type 2 (end), next id 0, love 0, then score and
                     // flag.
                     q.ans.add(new int[] { 2, 0, 0, i == 2 ? 10 : 0, i == 2 ? 1 : 0 });
                     q.ansText.add(d.arg(i));
                  }
               break;
            }
            case "answer": {
               if (q == null) throw d.err("answer without question");
               // An answer without next= ends the talk.
               int[] nx = next(d, d.str("next", "end"));
               q.ans.add(new int[] { nx[0], nx[1], d.num("love", 0), d.num("score", 0), d.num("flag", 0) });
               q.ansText.add(d.arg(1));
               break;
            }
            case "depends": { // OR of AND groups: "depends 6 | 7 8"
               task(t, d).depends = new ArrayList<>();
               List<Integer> grp = new ArrayList<>();
               // The loop runs one step past the last argument so the final group is closed too:
               // "depends 6 | 7 8" gives {6} and {7, 8}.
               for (int i = 1; i <= d.args.size(); i++) {
                  if (i == d.args.size() || d.arg(i).equals("|")) {
                     t.depends.add(grp.stream().mapToInt(Integer::intValue).toArray());
                     grp.clear();
                  } else grp.add(d.argInt(i));
               }
               break;
            }
            case "need":
               // need reads item and attribute groups of two numbers; result further down reads
               // groups of three.
               task(t, d).actItems = d.groups(d.str("items", null), 2);
               t.actAttribs = d.groups(d.str("attribs", null), 2);
               break;
            case "result":
               task(t, d).resLove = d.num("love", 0);
               t.resLoveIf = d.num("ifscore", 0);
               t.resItems = d.groups(d.str("items", null), 3);
               t.resAttribs = d.groups(d.str("attribs", null), 3);
               break;
            case "op":
               for (int id : d.list(d.arg(2)))
                  task(t, d).ops.add(new int[] { d.argInt(1), id, d.num("ifflag", -1) });
               break;
            case "default":
               task(t, d).deflt = d.arg(1);
               break;
            default:
               throw d.err("unknown keyword " + k);
         }
      }
   }

   static Task task(Task t, Desc d) {
      if (t == null) throw d.err("no task before this line");
      return t;
   }

   /**
    * Npc blocks take no keys; cond blocks are numbered by position unless id= overrides it, and
    * read next, focus, standout and wait only when a Desc is given.
    */
   static Block newBlock(Object box, Desc d) {
      Block b = new Block();
      if (box instanceof Npc) {
         ((Npc) box).blocks.add(b);
         return b;
      }
      if (!(box instanceof Cond)) throw new IllegalArgumentException((d == null ? "" : d.where + ": ") + "block/talk outside npc or cond");
      Cond c = (Cond) box;
      b.id = c.blocks.size();
      c.blocks.add(b);
      if (d != null) {
         b.id = d.num("id", b.id);
         int[] nx = next(d, d.str("next", "end"));
         b.next = nx[0];
         b.nextId = nx[1];
         // focus= is a name from FOCUS and a number separated by a colon; without the key both
         // stay 0.
         int[] f = d.keys.containsKey("focus") ? new int[] { d.named(d.str("focus", "").split(":")[0], FOCUS), d.toInt(d.str("focus", "").split(":")[1]) } : new int[2];
         b.focus = f[0];
         b.focusId = f[1];
         b.standOut = d.has("standout");
         b.wait = d.num("wait", 0);
      }
      return b;
   }

   /** end | talk:N | question:N -> {LIST_TALKTYPE, id}. */
   static int[] next(Desc d, String s) {
      String[] p = s.split(":");
      int type = d.named(p[0], "talk", "question", "end");
      // Without a colon the id is 0, as for "end".
      return new int[] { type, p.length > 1 ? d.toInt(p[1]) : 0 };
   }

   // ---- bytes: exactly the order of Task.load ----
   static byte[] bytes(Task t) {
      if (t.npcs.isEmpty()) { // every task needs an NPC entry (Task.getNpcList): one that never shows and, with an id
         Npc n = new Npc();   // no talker has, never answers getNpcTalk (a real NPC's id would take over his talk)
         n.who = -1;
         n.where = -1;
         n.blocks.add(oneTalk(1, "Hello."));
         t.npcs.add(n);
      }
      if (t.conds.isEmpty()) { // fillers: one dialog cond with one block
         Cond c = new Cond();
         c.blocks.add(oneTalk(1, "See you later."));
         t.conds.add(c);
      }
      Bytes b = new Bytes();
      // Header bytes in the order Task.load reads them; the later sections follow that same order.
      b.u8(t.id).u8(t.loop).u8(t.who).u8(t.where).u8(t.place).u8(t.month).u8(t.weather).u8(t.talkNpc);
      b.u8(t.trigger ? 1 : 0).u8(t.show ? 1 : 0).u8(t.hide ? 1 : 0);
      b.str(t.title).str(t.desc);
      b.u8(t.npcs.size());
      for (Npc n : t.npcs) {
         // Each NPC record is who, where, two zero bytes and the block count, then the talks of
         // each block.
         b.u8(n.who).u8(n.where).u8(0).u8(0).u8(n.blocks.size());
         for (Block k : n.blocks) talks(b, k);
      }
      b.u8(t.auto ? 1 : 0);
      if (t.depends == null) b.u8(0);
      else {
         b.u8(t.depends.size());
         for (int[] g : t.depends) {
            b.u8(g.length);
            for (int id : g) b.u8(id);
         }
      }
      b.u8(t.actLove);
      pairs(b, t.actItems);
      pairs(b, t.actAttribs);
      b.u8(t.conds.size());
      for (Cond c : t.conds) {
         b.u8(c.type).u8(c.blocks.size());
         for (Block k : c.blocks) {
            // A cond block writes seven header bytes before its talks, while an NPC block writes
            // only its talks.
            b.u8(k.id).u8(k.next).u8(k.nextId).u8(k.focus).u8(k.focusId).u8(k.standOut ? 1 : 0).u8(k.wait);
            talks(b, k);
         }
         b.u8(c.qs.size());
         for (Question q : c.qs) {
            // The answer count is checked only here, when the task is written, so a question with
            // no answers fails at build time, not while parsing.
            if (q.ans.isEmpty() || q.ans.size() > 3) throw new IllegalStateException("task " + t.id + ": question needs 1..3 answers");
            b.u8(q.id).str(q.text).u8(q.ans.size());
            for (int i = 0; i < q.ans.size(); i++) {
               // Each answer writes its five numbers (next type, next id, love, score, flag)
               // before its text.
               for (int v : q.ans.get(i)) b.u8(v);
               b.str(q.ansText.get(i));
            }
         }
         pairs(b, c.finItems);
         pairs(b, c.finAttribs);
         b.u8(c.games.length);
         for (int g : c.games) b.u8(g);
      }
      b.u8(t.resLove).u8(t.resLoveIf);
      pairs(b, t.resItems);
      pairs(b, t.resAttribs);
      // Ops go through pairs as well, so each is written as a triple after a count of ops.
      pairs(b, t.ops.toArray(new int[0][]));
      b.str(t.deflt);
      return b.toByteArray();
   }

   /**
    * A block with one talk and face 0, used for the placeholder NPC and for the filler cond.
    */
   static Block oneTalk(int who, String msg) {
      Block k = new Block();
      Talk tk = new Talk();
      tk.who = who;
      tk.msg = msg;
      k.talks.add(tk);
      return k;
   }

   static void talks(Bytes b, Block k) {
      // A block line with no talk lines under it ends up here and stops the build.
      if (k.talks.isEmpty()) throw new IllegalStateException("talk block without talks");
      b.u8(k.talks.size());
      for (Talk tk : k.talks) b.u8(tk.who).u8(tk.face).str(tk.msg);
   }

   /** count, then every group's numbers as bytes (pairs or triples). */
   static void pairs(Bytes b, int[][] groups) {
      // The count is the number of groups, not of numbers: {{3,1},{5,2}} writes 2, 3, 1, 5, 2.
      b.u8(groups.length);
      for (int[] g : groups) for (int v : g) b.u8(v);
   }
}
