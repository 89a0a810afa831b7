/*
 * Builds a report and posts it as one multipart/form-data HTTP request to a URL taken from a
 * system property or an environment variable. Callers use the single shared instance: send wraps
 * sendReport and logs failures. sendReport gathers addon items when none are given, turns the
 * fixed fields and those items into text parts, appends the attachments, buffers the whole body
 * and POSTs it. Project name and version are static volatile values read at each send. The addon
 * list is copy-on-write, so addAddon may run while a report is being collected.
 */
package cz.cymebex.fixopia.impl;

import cz.cymebex.fixopia.Attachment;
import cz.cymebex.fixopia.FixopiaAddon;
import cz.cymebex.fixopia.FixopiaArg;
import cz.cymebex.fixopia.FixopiaArgs;
import cz.cymebex.fixopia.FixopiaIdentifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Sestaveni a odeslani hlaseni.
 *
 * Hlaseni se posila (HTTP POST, multipart/form-data) jen na adresu, kterou udava systemova
 * vlastnost {@value #URL_PROPERTY} nebo promenna prostredi {@value #URL_ENV}. Bez ni se nic
 * neodesila.
 */
public class FixopiaComponentImpl
{
   public static final String URL_PROPERTY = "fixopia.url";

   public static final String URL_ENV = "FIXOPIA_URL";

   private static final Logger LOG = LoggerFactory.getLogger(FixopiaComponentImpl.class);

   /**
    * Connect and read timeout in milliseconds, 15 s each.
    */
   private static final int TIMEOUT = 15000;

   private static final FixopiaComponentImpl INSTANCE = new FixopiaComponentImpl();

   /**
    * While unset, the project field is null, so sendReport leaves it out of the body; the same
    * holds for projectVersion.
    */
   private static volatile String projectName;

   private static volatile String projectVersion;

   private final List<FixopiaAddon> addons = new CopyOnWriteArrayList<FixopiaAddon>();

   public static FixopiaComponentImpl getInstance()
   {
      return INSTANCE;
   }

   public static void setProjectName(String name)
   {
      projectName = name;
   }

   public static String getProjectName()
   {
      return projectName;
   }

   public static void setProjectVersion(String version)
   {
      projectVersion = version;
   }

   public static String getProjectVersion()
   {
      return projectVersion;
   }

   /**
    * @return adresa pro hlaseni z nastaveni, nebo null kdyz neni nastavena
    */
   public static String getReportUrl()
   {
      String url = System.getProperty(URL_PROPERTY);
      // A blank or whitespace-only property counts as unset and falls back to the environment
      // variable; whichever value is used is returned trimmed, and a blank result gives null.
      if (url == null || url.trim().isEmpty())
      {
         url = System.getenv(URL_ENV);
      }
      return url == null || url.trim().isEmpty() ? null : url.trim();
   }

   /**
    * Prida addon jen pro tento program (mimo META-INF/services).
    */
   public void addAddon(FixopiaAddon addon)
   {
      addons.add(addon);
   }

   /**
    * Polozky od vsech addonu; addon, ktery selze, se preskoci.
    */
   public FixopiaArgs collectArgs()
   {
      FixopiaArgs args = new FixopiaArgs();
      // Addons added through addAddon run first and have no guard, so an exception from one of
      // them ends the collection and propagates to the caller.
      for (FixopiaAddon addon : addons)
      {
         addon.getMap(args);
      }
      Iterator<FixopiaAddon> it = ServiceLoader.load(FixopiaAddon.class).iterator();
      while (true)
      {
         // hasNext and next sit inside the try because the lazy ServiceLoader iterator can fail
         // while locating or instantiating a provider; the failure is logged and the loop asks the
         // iterator again.
         try
         {
            if (!it.hasNext())
            {
               break;
            }
            it.next().getMap(args);
         }
         catch (ServiceConfigurationError | RuntimeException | LinkageError e)
         {
            LOG.warn("Fixopia addon skipped: {}", e.toString());
         }
      }
      return args;
   }

   /**
    * Odesle hlaseni; chybu odeslani jen zaloguje.
    */
   public void send(FixopiaIdentifier id, String kind, String message, String comment, Throwable cause, FixopiaArgs args,
      Attachment[] attachments)
   {
      try
      {
         sendReport(id, kind, message, comment, cause, args, attachments);
      }
      catch (IOException | RuntimeException e)
      {
         // The log line carries the message and the cause's stack trace, so the report content
         // still reaches the log when the URL is unset or the server rejects it.
         LOG.warn("Fixopia report " + id + " not sent: " + e.getMessage() + "\n" + message, cause);
      }
   }

   /**
    * Odesle hlaseni na adresu z nastaveni.
    *
    * @throws IOException kdyz adresa neni nastavena nebo odeslani selze
    */
   public void sendReport(FixopiaIdentifier id, String kind, String message, String comment, Throwable cause, FixopiaArgs args,
      Attachment[] attachments) throws IOException
   {
      String url = getReportUrl();
      // Checked before args are collected, so no addon runs when there is no URL.
      if (url == null)
      {
         throw new IOException("Adresa pro odeslani hlaseni neni nastavena (" + URL_PROPERTY + " / " + URL_ENV + ").");
      }
      if (args == null)
      {
         args = collectArgs();
      }

      // Insertion order puts the fixed fields first. The "arg." prefix keeps addon items from
      // overwriting them. Two items with the same name keep the first position but take the later
      // value.
      Map<String, String> fields = new LinkedHashMap<String, String>();
      fields.put("id", id.toString());
      fields.put("kind", kind);
      fields.put("project", projectName);
      fields.put("version", projectVersion);
      fields.put("message", message);
      fields.put("comment", comment);
      fields.put("stackTrace", stackTrace(cause));
      fields.put("os", System.getProperty("os.name") + " " + System.getProperty("os.version"));
      fields.put("java", System.getProperty("java.version"));
      for (FixopiaArg arg : args)
      {
         fields.put("arg." + arg.getName(), arg.getValue());
      }

      // The random UUID makes it unlikely that the boundary string occurs inside any part's data.
      String boundary = "----fixopia" + UUID.randomUUID();
      ByteArrayOutputStream body = new ByteArrayOutputStream();
      for (Map.Entry<String, String> field : fields.entrySet())
      {
         // Null values are left out entirely rather than sent as empty parts; for example, there
         // is no comment part when the caller passes null.
         if (field.getValue() != null)
         {
            writePart(body, boundary, field.getKey(), null, "text/plain; charset=UTF-8",
               field.getValue().getBytes(StandardCharsets.UTF_8));
         }
      }
      if (attachments != null)
      {
         for (Attachment at : attachments)
         {
            // All attachments share the part name "attachment". getData runs here, so a read
            // failure aborts the report before any connection is opened.
            writePart(body, boundary, "attachment", at.getName(), at.getContentType(), at.getData());
         }
      }
      // The closing delimiter ends with two extra dashes after the boundary.
      body.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));

      HttpURLConnection con = (HttpURLConnection) new URL(url).openConnection();
      try
      {
         con.setConnectTimeout(TIMEOUT);
         con.setReadTimeout(TIMEOUT);
         con.setDoOutput(true);
         con.setRequestMethod("POST");
         con.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
         // Sends a Content-Length equal to the buffered body size and streams the body without the
         // connection buffering it a second time.
         con.setFixedLengthStreamingMode(body.size());
         try (OutputStream out = con.getOutputStream())
         {
            body.writeTo(out);
         }
         int code = con.getResponseCode();
         // Any status outside 2xx, for example 302 or 500, counts as a failure; finally
         // disconnects in either case.
         if (code < 200 || code >= 300)
         {
            throw new IOException("Server hlaseni odpovedel " + code + " " + con.getResponseMessage());
         }
      }
      finally
      {
         con.disconnect();
      }
      LOG.info("Fixopia report {} sent to {}", id, url);
   }

   public static String stackTrace(Throwable cause)
   {
      // A null cause gives null, which sendReport leaves out of the body and the dialog shows as
      // "-".
      if (cause == null)
      {
         return null;
      }
      StringWriter sw = new StringWriter();
      cause.printStackTrace(new PrintWriter(sw));
      return sw.toString();
   }

   /**
    * Writes one part: the delimiter line, a Content-Disposition with the field name (plus a
    * filename for files), a Content-Type defaulting to application/octet-stream, a blank line, the
    * raw data and a closing CRLF.
    */
   private static void writePart(ByteArrayOutputStream body, String boundary, String name, String fileName, String contentType,
      byte[] data) throws IOException
   {
      StringBuilder head = new StringBuilder();
      head.append("--").append(boundary).append("\r\n");
      head.append("Content-Disposition: form-data; name=\"").append(name).append('"');
      if (fileName != null)
      {
         // Double quotes are stripped so they cannot end the quoted filename early; a"b.txt is
         // sent as ab.txt.
         head.append("; filename=\"").append(fileName.replace("\"", "")).append('"');
      }
      head.append("\r\nContent-Type: ").append(contentType != null ? contentType : "application/octet-stream").append("\r\n\r\n");
      body.write(head.toString().getBytes(StandardCharsets.UTF_8));
      body.write(data);
      body.write("\r\n".getBytes(StandardCharsets.UTF_8));
   }
}
