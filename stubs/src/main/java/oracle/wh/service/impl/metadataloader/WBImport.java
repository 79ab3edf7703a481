/*
 * Stand-in for the target repository's metadata loader. It connects to nothing: it reads the MDL
 * file named by FILE= in the CHARACTERSET= encoding, checks that it is an MDL file and that MODE=
 * is one the loader knows, counts the objects it would import by kind and prints one summary line;
 * with TRACE=S it also prints each object line. A bad file or mode is an exception.
 */
package oracle.wh.service.impl.metadataloader;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class WBImport {
  private static final List<String> s_modes = List.of("CREATE", "REPLACE", "UPDATE", "INCREMENTAL");

  private final Map<String, String> m_keywords = new HashMap<>();

  public WBImport(String[] keywordValues, boolean standalone) {
    for (String kv : keywordValues) {
      int eq = kv.indexOf('=');
      m_keywords.put(kv.substring(0, eq).toUpperCase(), kv.substring(eq + 1));
    }
  }

  public void process() throws IOException {
    String mode = m_keywords.getOrDefault("MODE", "");
    if (!s_modes.contains(mode.toUpperCase()))
      throw new IllegalArgumentException("Invalid import mode " + mode);
    String charSet = m_keywords.getOrDefault("CHARACTERSET", "UTF8");
    List<String> lines = Files.readAllLines(Paths.get(m_keywords.get("FILE")), Charset.forName(charSet));
    if (lines.isEmpty() || !lines.get(0).startsWith("MDL "))
      throw new IOException("Not an MDL file: " + m_keywords.get("FILE"));
    Map<String, Integer> counts = new TreeMap<>();
    for (String line : lines.subList(1, lines.size())) {
      if ("S".equals(m_keywords.get("TRACE")))
        System.out.println(line);
      counts.merge(line.split(" ", 2)[0], 1, Integer::sum);
    }
    // USERID is user/password@connect: the password is left out of the summary
    String userId = m_keywords.getOrDefault("USERID", "");
    String user = userId.contains("/") ? userId.substring(0, userId.indexOf('/')) : userId;
    String connect = userId.contains("@") ? userId.substring(userId.indexOf('@') + 1) : "";
    System.out.println("Import " + mode + " user=" + user + " connect=" + connect + " " + counts);
  }

  public void closeImportFile() {
    // process reads the whole file and closes it
  }

  public void closeFiles() {
    // no log or trace files are kept
  }
}
