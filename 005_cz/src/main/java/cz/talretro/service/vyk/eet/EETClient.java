/*
 * Sends receipts to the EET web service over SOAP and turns failures into messages for the user.
 * The constructor sets up the JAX-WS port once: TLSv1.2 sockets, connect and read timeouts, the
 * test or production endpoint, and a message handler that shares the Conversation with this
 * client. Each callOdeslaniTrzby clears the conversation, calls the port, and maps network root
 * causes to WSBusinessException with bundle texts. When a response carries an error code from a
 * fixed set, it logs an error and mails it with the request text. The response is returned to the
 * caller whether or not it holds an error.
 */
package cz.talretro.service.vyk.eet;

import cz.cymebex.fixopia.Fixopia;
import cz.talretro.config.WSBundle;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.vyk.eet.ws.generated.EET;
import cz.talretro.service.vyk.eet.ws.generated.EETService;
import cz.talretro.service.vyk.eet.ws.generated.ObjectFactory;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedChybaType;
import cz.talretro.service.vyk.eet.ws.generated.OdpovedType;
import cz.talretro.service.vyk.eet.ws.generated.TrzbaType;
import cz.talretro.service.w.impl.CertificateHelper;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.w.OsCert;

import java.io.StringWriter;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBElement;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.ws.Binding;
import javax.xml.ws.BindingProvider;
import javax.xml.ws.handler.Handler;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Klient spojeni s webservisou E-Evidence-Trzeb.
 */
public class EETClient {

   static private final Logger LOG = LoggerFactory.getLogger(EETClient.class);

   /**
    * Response error codes that lead to an error log and mail in sendFixopiaIfSevereError; any
    * other code, or no error at all, is only passed back to the caller.
    */
   static private final Set<Integer> CHYBY_NA_STRANE_FLEXI = Set.of(2, 3, 5, 7);

   /** Webova sluzba portu EET. */
   private final EET serviceSOAP;

   /**
    * Shared with the message handler added in the constructor; this client clears it, reads its
    * two times for logging and reads its request text for the error mail.
    */
   private Conversation conversation;
   
   /**
    * Stays null when the certificate info is not an OsCert, in which case the error mail carries
    * no certificate details.
    */
   private OsCert osCert;

   /**
    * Konstruktor klienta webove sluzby EET.
    *
    * @param conversation Zaznam konverzace, do ktereho se ulozi request.
    * @param certificate Certifikat, kterym se podepisuji odesilana data.
    * @param eetLimit Limit pro odpoved z FS EET ve vterinach.
    * @param test Testovaci provoz.
    * @throws NoSuchAlgorithmException nelze ziskat SSL context pro TLSv1.2
    * @throws KeyManagementException nelze inicializovat SSL context
    */
   public EETClient(
         Conversation conversation,
         CertificateHelper certificate,
         double eetLimit,
         boolean test
   ) throws NoSuchAlgorithmException, KeyManagementException {
      EETService s = new EETService();
      serviceSOAP = s.getEETServiceSOAP();
      this.conversation = conversation;
      if(certificate.getCertInfo() instanceof  OsCert) {
         this.osCert = (OsCert) certificate.getCertInfo();
      }

      BindingProvider bp = (BindingProvider)serviceSOAP;

      // nastaveni SSL verze
      SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
      // Passing nulls makes JSSE use the default key managers, trust managers and random source,
      // so only the protocol version is forced here.
      sslContext.init(null, null, null);
      SSLSocketFactory socketFactory = sslContext.getSocketFactory();

      Map<String, Object> requestContext = bp.getRequestContext();
      // The same factory is stored under the keys of both the standalone JAX-WS implementation and
      // the one bundled in the JDK, so it takes effect whichever of them runs the port.
      requestContext.put("com.sun.xml.ws.transport.https.client.SSLSocketFactory", socketFactory);
      requestContext.put("com.sun.xml.internal.ws.transport.https.client.SSLSocketFactory", socketFactory);
      // nastaveni limitu

      Integer limitMs = (int) (eetLimit * 1000.0);
      // The limit in seconds becomes whole milliseconds by truncation, e.g. 2.5 s gives 2500 ms
      // and 0.0004 s gives 0. The same value is set under the standard and the
      // implementation-specific keys, for both the connection and the read timeout.
      requestContext.put("javax.xml.ws.client.connectionTimeout", limitMs);
      requestContext.put("javax.xml.ws.client.receiveTimeout", limitMs);
      requestContext.put("com.sun.xml.ws.connect.timeout", limitMs);
      requestContext.put("com.sun.xml.ws.request.timeout", limitMs);
      // The test flag selects the playground host; both endpoints use the same service path and
      // port.
      String serviceEndpointUrl = (test) ?
              "https://pg.trzbyeet.gov.cz:443/eet/services/EETServiceSOAP/v4" :
              "https://trzbyeet.gov.cz:443/eet/services/EETServiceSOAP/v4";
      requestContext.put(BindingProvider.ENDPOINT_ADDRESS_PROPERTY, serviceEndpointUrl);

      Binding binding = bp.getBinding();
      // JAX-WS hands out a copy of the chain, so the handler takes effect only after the list is
      // set back on the binding.
      List<Handler> handlerChain = binding.getHandlerChain();
      handlerChain.add(new EETMessageHandler(certificate, conversation));
      binding.setHandlerChain(handlerChain);
   }

   /**
    * Odesle data uctenky.
    * @param trzba uctenka
    * @throws Exception chyba pri odeslani
    * @return odpoved EET
    */
   public OdpovedType callOdeslaniTrzby(final TrzbaType trzba) throws Exception {
      // A null bundle makes the error branches fall back to the default message bundle.
      return callOdeslaniTrzby(trzba, null);
   }

   /**
    * Odesle data uctenky.
    * @param trzba uctenka
    * @param bundle zdroj hlasek; pri null se pouzije vychozi
    * @throws Exception chyba pri odeslani
    * @return odpoved EET
    */
   public OdpovedType callOdeslaniTrzby(final TrzbaType trzba, WSBundle bundle) throws Exception {

      // The receipt is marshalled to XML only when trace logging is on; marshal builds a new JAXB
      // context on every call.
      if(LOG.isTraceEnabled()) {
         JAXBElement<TrzbaType> trzbaElement = new ObjectFactory().createTrzba(trzba);
         LOG.trace(String.format("Request XML:\n%s", marshal(trzbaElement)));
      }

      // Emptied before the call so that texts from an earlier send on this client do not remain if
      // this call fails before the handler records new ones.
      conversation.clear();
      OdpovedType odpovedType;
      try {
         odpovedType = this.serviceSOAP.odeslaniTrzby(trzba);
      }catch(Exception e) {

         // podle typu duvodu se uzivateli nabidne zopakovani odeslani
         Throwable cause = WSUtils.getRootCauseOrThis(e);

         // The default bundle is looked up only on the failure path.
         if(bundle == null) {
            bundle = WSBundle.getDefaultBundle();
         }

         // An unknown host yields a business error without the original exception attached, unlike
         // the next two branches.
         if(cause instanceof UnknownHostException) {
            String msg = bundle.getMessageTitle("eetChybaSpojeni","Chyba spojen\u00ed.");
            throw new WSBusinessException(msg);
         }else if(cause instanceof ConnectException || cause instanceof NoRouteToHostException) {
            // Refused connections and missing routes mean the request did not get through, so the
            // message asks the user to send the receipt again later.
            String msg = bundle.getMessageTitle("eetFsNedostupna", "Finan\u010dn\u00ed spr\u00e1va nen\u00ed dostupn\u00e1, tr\u017eba nebyla odesl\u00e1na. Zkuste ji odeslat znovu pozd\u011bji.");
            throw new WSBusinessException(msg, e);
         }else if(cause instanceof SocketTimeoutException) {
            // The port timeout set in the constructor ends up here; the message points to the
            // places where the limit can be raised.
            String msg = bundle.getMessageTitle("eetVyprselLimitOdezvy", "Finan\u010dn\u00ed spr\u00e1va neodpov\u011bd\u011bla do nastaven\u00e9ho limitu. Zkuste tr\u017ebu odeslat znovu; limit lze zv\u00fd\u0161it na typu dokladu, na st\u0159edisku typu dokladu nebo v nastaven\u00ed firmy.");
            throw new WSBusinessException(msg, e);
         }
         // Any other root cause is rethrown unchanged rather than wrapped.
         throw e;
      }

      // Both times are read from the conversation after the call, so this figure relies on the
      // handler having set them during this send.
      LOG.trace("Response time [ms]: {}",  conversation.getResponseTime() - conversation.getRequestTime());

      // Null when the response has no error element; sendFixopiaIfSevereError handles that case.
      OdpovedChybaType chyba = odpovedType.getChyba();

      // odeslani chyb, ktere vznikly na strane aplikace
      sendFixopiaIfSevereError(chyba);

      // A response carrying an error is still returned, so callers must check getChyba themselves.
      return odpovedType;
   }

   /**
    * The exception is created but never thrown; it gives the log entry and the mail a stack trace.
    * The message reads as, e.g., "EET chyba 5: " plus the error text, followed by certificate id,
    * name, establishment and expiry when osCert is set.
    */
   private void sendFixopiaIfSevereError(OdpovedChybaType chyba) {
      if(chyba != null && EETClient.CHYBY_NA_STRANE_FLEXI.contains(chyba.getKod())) {

         String msg = "EET chyba " + chyba.getKod() + ": " + chyba.getContent();
         if(this.osCert != null) {
            String aboutCert = String.format(
                    " Certifikat id: %s, nazev: %s, provozovna: %s, plati do: %s.",
                    this.osCert.getId(),
                    this.osCert.getCertNazev(),
                    this.osCert.getEetEvidJednotka(),
                    WSFormatUtil.formatToDateTimeInSecondsTz(this.osCert.getPlatiDo())
            );
            msg = msg + aboutCert;
         }

         IllegalStateException e = new IllegalStateException(msg);
         LOG.error(msg, e);

         // The mail includes the request text recorded in the conversation for this call.
         Fixopia.sendErrorMail(e, conversation.getRequest());
      }
   }


   /**
    * A new JAXBContext is built on every call, with formatted output switched on.
    */
   protected Marshaller getMarshaller() throws JAXBException {
      JAXBContext jaxbContext = JAXBContext.newInstance(ObjectFactory.class);
      Marshaller marshaller = jaxbContext.createMarshaller();
      marshaller.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
      return marshaller;
   }

   /**
    * Used only for the trace log of the request.
    */
   protected String marshal(Object jaxbElement) throws JAXBException {
      StringWriter writer = new StringWriter();
      getMarshaller().marshal(jaxbElement, writer);
      return writer.toString();
   }

}
