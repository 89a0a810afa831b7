package cz.talretro.service.util;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.client.j2se.MatrixToImageWriter;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import cz.talretro.service.UctoProject;
import cz.talretro.service.WSBusinessException;
import cz.talretro.service.dok.impl.UliceParser;
import cz.talretro.util.WSFormatUtil;
import cz.talretro.util.WSStringUtils;
import cz.talretro.util.WSUtils;
import cz.talretro.vo.WSBankAccountable;
import cz.talretro.vo.dok.Doklad;
import cz.talretro.vo.nast.Nastaveni;
import cz.talretro.vo.ucto.Mena;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;
import java.util.Objects;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import net.codecrete.qrbill.generator.Address;
import net.codecrete.qrbill.generator.Bill;
import net.codecrete.qrbill.generator.BillFormat;
import net.codecrete.qrbill.generator.GraphicsFormat;
import net.codecrete.qrbill.generator.Language;
import net.codecrete.qrbill.generator.OutputSize;
import net.codecrete.qrbill.generator.Payments;
import net.codecrete.qrbill.generator.QRBill;

import org.apache.commons.codec.binary.Base32;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.tukaani.xz.LZMA2Options;
import org.tukaani.xz.LZMAOutputStream;
import org.tukaani.xz.UnsupportedOptionsException;

import static cz.talretro.service.util.QRPlatbyUtil.appendAmountItem;
import static cz.talretro.service.util.QRPlatbyUtil.appendTextItem;
import static cz.talretro.service.util.QRPlatbyUtil.computeIBANFromCzechBankAccount;
import static cz.talretro.service.util.QRPlatbyUtil.formatAmount;
import static cz.talretro.util.WSStringUtils.cut;
import static cz.talretro.util.WSStringUtils.isEmpty;
import static cz.talretro.util.WSStringUtils.normalizeToAscii;
import static cz.talretro.util.WSStringUtils.trimToEmpty;
import static java.awt.image.BufferedImage.TYPE_INT_ARGB;
import static java.nio.charset.StandardCharsets.US_ASCII;
import static org.apache.commons.lang3.StringUtils.deleteWhitespace;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

public class QRGenerator {

  private static final Logger LOG = LoggerFactory.getLogger(QRGenerator.class);

  public static final String CZ_VERSION_SPD = "SPD*1.0";
  public static final String CH_VERSION_SPC = "SPC";

  /**
   * Maps QR-bill field paths to document property names. Creditor and debtor share the same
   * address properties. The map is read-only.
   */
  public static final Map<String, String> QR_BILL_FIELD_TO_PROPERTY;

  static {
    Map<String, String> map = new HashMap<>();
    map.put("account", "iban");
    map.put("creditor.street", "ulice");
    map.put("creditor.postalCode", "psc");
    map.put("creditor.town", "mesto");
    map.put("creditor.countryCode", "stat");
    map.put("debtor.name", "nazFirmy");
    map.put("debtor.street", "ulice");
    map.put("debtor.postalCode", "psc");
    map.put("debtor.town", "mesto");
    map.put("debtor.countryCode", "stat");
    map.put("currency", "mena");
    map.put("amount", "sumCelkem");
    map.put("reference", "varSym");
    QR_BILL_FIELD_TO_PROPERTY = Collections.unmodifiableMap(map);
  }

  //region Properties shared by all implementations
  public static double getCastkaForQRCode(Doklad doklad, UctoProject uctoProject) {
    // For a foreign-currency document the amount in that currency is used, otherwise the total in
    // the local currency.
    return uctoProject.isCiziMena(doklad.getMena()) ? doklad.getSumCelkemMen() : doklad.getSumCelkem();
  }

  private String getNazevFirmy(Doklad doklad, Nastaveni nastaveni) {
    // For an outgoing-movement document the partner's name is used, otherwise the own company name
    // from the settings.
    boolean isPrijaty = doklad.isTypPohybuVydej();
    return isPrijaty ? doklad.getNazFirmy() : nastaveni.getNazFirmy();
  }
  //endregion

  //region CZ implementation of QR code

  /**
   * Method generates data to be present in QR code
   */
  public String getDokladCzQRCode(final Doklad doklad, final WSBankAccountable bankAcc, final UctoProject uctoProject, double castka) throws WSBusinessException {
    StringBuilder buff = new StringBuilder(CZ_VERSION_SPD);
    final Nastaveni nastaveni = uctoProject.getNastaveni(doklad.getDatVyst());

    String acc;
    // When an IBAN is present it is sent without spaces, joined to the BIC with '+'. Otherwise an
    // IBAN is computed from the domestic account number and bank code.
    if (isNotBlank(bankAcc.getIban())) {
      acc = WSFormatUtil.joinStringNotBlank("+", deleteWhitespace(bankAcc.getIban()), deleteWhitespace(bankAcc.getBic()));
    } else {
      String kodStat = WSUtils.getKodOrDefault(bankAcc.getStat(), uctoProject.getStatLegislativaKod());
      String kodBanky = WSUtils.getKodOrDefault(bankAcc.getSmerKod(), "");
      acc = computeIBANFromCzechBankAccount(bankAcc.getBuc(), kodBanky, kodStat);
    }
    // The account value is limited to 46 characters and the currency code to 3.
    appendTextItem(buff, "ACC", acc, 46); // zde si myslim, ze by bankovni ucet/bank mel i v tomto pripade mit nastaveny prioritu vuci nastaveni vygenerovaneho z udaju o projektu

    appendAmountItem(buff, "AM", castka);

    // check povinnych polozek: if not set, use the currency from "Nastaveni"
    Mena mena = WSUtils.defaultIfNull(doklad.getMena(), nastaveni.getMena());
    appendTextItem(buff, "CC", WSUtils.getKodOrNull(mena), 3);

    appendTextItem(buff, "MSG", doklad.getPopis(), 60);
    // Je to pro prijate ft, vzdy se tisknou podrobnosti o firme, tj. defaultni pro fakturu je prijemce kompozice nastaveni
    appendTextItem(buff, "RN", getNazevFirmy(doklad, nastaveni), 35);
    appendTextItem(buff, "X-VS", doklad.getVarSym(), 10);

    return buff.toString();
  }

  public String getDokladSkQRCode(final Doklad doklad, final WSBankAccountable bankAcc, final UctoProject uctoProject, double castka) throws WSBusinessException {
    final Nastaveni nastaveni = uctoProject.getNastaveni(doklad.getDatVyst());

    // invoicePaymentInstruction = "1"
    // paymentOption = "1" zde muzeme fixne // =trvaly prikaz
    // amount = "123.5"
    // currency = "EUR" // ISO kod meny
    // billPaymentDate = "20120229" // zde bych nejspis dal vzdy "" = zadani platby
    // variableSymbol = "0408999999" //
    // constantSymbol = "1234" // toto potom musime vyhledat v konsymboly
    // specificSymbol = "5678" //
    // originatorReferenceInformation= "reference terea"
    // remittanceInformation= "DS 20091025 104329, DS 20120333, UID CZ12345678"
    // beneficiaryAccount = "1234592378/0300" // toto zde bude zapisat IBAN
    // bic = ""
    // standingOrder = "0" // zde fixne na 0
    // directDebit = "0" // zde fixne na 0
    // beneficiaryName = "Example Company" // potrebujeme zde limitovat na 140
    StringBuilder sb = new StringBuilder();
    // The fields are tab-separated and read by position, and the string starts with an empty
    // field. Every separator must stay, even around empty values.
    sb.append("\t");
    sb.append("1"); // invoicePaymentInstruction
    sb.append("\t");
    sb.append("1"); // paymentOption
    sb.append("\t");
    sb.append(formatAmount(castka)); // amount
    sb.append("\t");
    // check povinnych polozek: if not set, use the currency from "Nastaveni"
    Mena mena = WSUtils.defaultIfNull(doklad.getMena(), nastaveni.getMena());
    sb.append(WSUtils.getKodOrNull(mena)); // currency
    sb.append("\t");
    // billPaymentDate - vzdy prazdne je okamzita platba
    sb.append("\t");
    sb.append(cut(trimToEmpty(doklad.getVarSym()), 10)); // variableSymbol
    sb.append("\t");
    // A missing constant symbol gives an empty field, not "null".
    String ks = doklad.getKonSym() != null ? doklad.getKonSym().getKod() : "";
    sb.append(cut(trimToEmpty(ks), 4)); // constantSymbol
    sb.append("\t");
    sb.append(cut(trimToEmpty(bankAcc.getSpecSym()), 4)); // specificSymbol
    sb.append("\t");
    // originatorReferenceInformation, chceme vzdy nechat prazdne
    sb.append("\t");
    String popis = normalizeToAscii(doklad.getPopis());
    sb.append(cut(trimToEmpty(popis), 140)); // remittanceInformation
    sb.append("\t");
    sb.append("1");//beneficiaryAccount nemoze byt obsadeny, je to povinny udaj - platime to v zahranici a tam treba iban
    sb.append("\t");
    sb.append(trimToEmpty(deleteWhitespace(bankAcc.getIban())));//beneficiaryAccount
    sb.append("\t");
    sb.append(trimToEmpty(WSStringUtils.deleteWhitespace(bankAcc.getBic())));
    sb.append("\t");
    sb.append("0"); // standingOrder : trvalý příkaz
    sb.append("\t");
    sb.append("0"); // directDebit : polozka je povinna
    sb.append("\t");
    sb.append(cut(trimToEmpty(normalizeToAscii(getNazevFirmy(doklad, nastaveni))), 140)); // beneficiaryName

    CRC32 crc = new CRC32();
    // Characters outside US-ASCII become '?' here, which is why the description is normalized to
    // ASCII first.
    byte[] data = sb.toString().getBytes(US_ASCII);
    crc.update(data);
    // The buffer holds at most 1024 bytes, so the 4-byte checksum plus the ASCII payload must fit
    // in 1020 bytes, or putInt/put throws BufferOverflowException.
    ByteBuffer dataBb = ByteBuffer.allocate(1024);
    dataBb.order(ByteOrder.LITTLE_ENDIAN);
    // The CRC32 of the payload goes first, as a little-endian int; the cast keeps its low 32 bits.
    // For example, a value of 0x12345678 is written as the bytes 78 56 34 12.
    dataBb.putInt((int) crc.getValue());
    dataBb.put(data);

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    LZMA2Options options = new LZMA2Options();
    try {
      // The dictionary is 131072 bytes (128 KiB).
      options.setDictSize(131072);
    } catch (UnsupportedOptionsException e) {
      throw new WSBusinessException(e);
    }
    // This constructor writes a raw LZMA stream with an end marker and no .lzma header. Only the
    // filled part of the buffer, up to position(), is compressed.
    try (LZMAOutputStream lzmaos = new LZMAOutputStream(baos, options, true)) {
      lzmaos.write(dataBb.array(), 0, dataBb.position());
    } catch (IOException e) {
      throw new WSBusinessException(e);
    }


    byte[] xz = baos.toByteArray();
    // The compressed stream plus the 4-byte header must also fit in 1024 bytes.
    ByteBuffer xzBb = ByteBuffer.allocate(1024);
    xzBb.order(ByteOrder.LITTLE_ENDIAN);
    // The header is two zero bytes, then a little-endian short holding the uncompressed length
    // including the CRC. For example, a 96-byte payload gives 100, written as 64 00.
    xzBb.put((byte) 0);
    xzBb.put((byte) 0);
    // The (short) cast wraps any length above 32767. The 1024-byte buffers keep the value below
    // that.
    xzBb.putShort((short) (data.length + 4));
    xzBb.put(xz);

    // The first argument selects the Base32 hex alphabet. Padding is still produced with '=' and
    // then removed below.
    Base32 base32 = new Base32(true, (byte) '=');
    // Only the bytes written so far are encoded, not the whole 1024-byte array.
    byte[] copy = Arrays.copyOfRange(xzBb.array(), 0, xzBb.position());
    String encoded = base32.encodeAsString(copy);
    encoded = encoded.replaceAll("=", "");

    return encoded;
  }
  //endregion

  //region CH implementation of QR Code
  /**
   * CH implementation - Method generates data to be present in QR code
   */
  public String getDokladChQRCode(final Doklad doklad, final WSBankAccountable bankAccount, final UctoProject uctoProject, final double castka) throws WSBusinessException {
    return getDokladChQR(doklad, bankAccount, uctoProject, OutputSize.QR_CODE_ONLY, castka);
  }

  /**
   * CH implementation - Method generates full data to be present in bill with QR code with ISO 20022 BillFormat
   */
  public String getDokladChQRBill(final Doklad doklad, final WSBankAccountable bankAccount, final UctoProject uctoProject, final double castka) throws WSBusinessException {
    return getDokladChQR(doklad, bankAccount, uctoProject, OutputSize.QR_BILL_ONLY, castka);
  }

  /**
   * CH implementation - Method generates data to be present in QR code or bill
   *
   * We presume, that account can be only of one type (QR account, IBAN)
   */
  private String getDokladChQR(final Doklad doklad, final WSBankAccountable bankAccount, final UctoProject uctoProject, final OutputSize qrVersion, final double castka) throws WSBusinessException {
    final Bill bill = new Bill();

    // Only valid IBAN or IBAN dedicated to QR
    bill.setAccount(trimToEmpty(deleteWhitespace(bankAccount.getIban())));
    bill.setAmountFromDouble(castka);
    // check mandatory fields: if null, use currency from "Nastaveni"
    Mena mena = WSUtils.defaultIfNull(doklad.getMena(), uctoProject.getNastaveni(doklad.getDatVyst()).getMena());
    bill.setCurrency(WSUtils.getKodOrNull(mena));

    final Nastaveni aktFirma = uctoProject.getNastaveni(doklad.getDatumDokladu());
    final Address creditor = new Address();
    creditor.setName(aktFirma.getNazFirmy());
    creditor.setStreet(aktFirma.getUliceBezCisla());
    creditor.setHouseNo(aktFirma.getCisloPopisAOrient());
    creditor.setPostalCode(aktFirma.getPsc());
    creditor.setTown(aktFirma.getMesto());
    creditor.setCountryCode(WSUtils.getKodOrNull(WSUtils.defaultIfNull(aktFirma.getStat(), aktFirma.getStatLegislativa())));
    bill.setCreditor(creditor);

    // Reference type: "QRR" for a QR-IBAN with a valid QR reference, "SCOR" for an ISO 11649 creditor reference, otherwise "NON"
    String varSym = doklad.getVarSym();
    // The QRR check uses the document's own bank account, not the bankAccount argument that fills
    // the account field.
    boolean isFilledIban = doklad.getBankovniUcet() != null && !isEmpty(doklad.getBankovniUcet().getIban());
    boolean isQRIbanWithQRReferenceNumber =
        isFilledIban && Payments.isQRIBAN(doklad.getBankovniUcet().getIban()) && Payments.isValidQRReference(varSym);
    // The variable symbol counts as a creditor reference only if it starts with "RF" in either
    // case and passes ISO 11649 validation. QRR takes precedence.
    boolean isCreditorReferenceNumber = varSym != null && varSym.toLowerCase().startsWith("rf") && Payments.isValidISO11649Reference(varSym);

    if (isQRIbanWithQRReferenceNumber) {
      bill.setReferenceType("QRR");
      bill.setReference(varSym);
    } else if (isCreditorReferenceNumber) {
      bill.setReferenceType("SCOR");
      bill.setReference(varSym);
    } else {
      // With "NON" no reference is set at all.
      bill.setReferenceType("NON");
    }

    bill.setUnstructuredMessage(doklad.getPopis());


    final Address debtor = new Address();
    debtor.setName(doklad.getNazFirmy());
    // When the street cannot be split into street and house number, the raw value goes into
    // address line 1 instead.
    UliceParser.ParsedAddress parsedAddress = UliceParser.parseAddress(doklad.getUlice());
    if (parsedAddress.isParsedSuccessfully()) {
      debtor.setStreet(parsedAddress.getStreet());
      debtor.setHouseNo(parsedAddress.getHouseNumber());
    } else {
      // if we consider that debtor is optional, the better would be not to set street when no structured info
      debtor.setAddressLine1(doklad.getUlice());
    }
    debtor.setPostalCode(doklad.getPsc());
    debtor.setTown(doklad.getMesto());
    debtor.setCountryCode(WSUtils.getKodOrNull(doklad.getStat()));
    bill.setDebtor(debtor);

    BillFormat format = bill.getFormat();
    format.setOutputSize(qrVersion);
    // The language is fixed to German here and again when rendering.
    format.setLanguage(Language.DE);

    String qrText = QRBill.encodeQrCodeText(bill);
    LOG.debug(qrText);
    return qrText;
  }
  //endregion

  public void generatePng(final String contents, final int size, OutputStream out) throws Exception {
    BufferedImage bufferedImage;
    // The format is picked by prefix. The Swiss text starts with "SPC" and the Czech text with
    // "SPD*1.0". Anything else, such as the Base32 output of getDokladSkQRCode, gets the
    // pay-by-square frame.
    if (contents.startsWith(CH_VERSION_SPC)) {
      bufferedImage = generateSwissPngQRCode(contents, size);
    } else if (contents.startsWith(CZ_VERSION_SPD)) {
      bufferedImage = generateStandardPng(contents, size);
    } else {
      bufferedImage = addPayBySquareBackground(size, generateStandardPng(contents, size));
    }
    ImageIO.write(bufferedImage, "png", out);
  }

  public void generatePngBill(final String contents, OutputStream out) throws Exception {
    BufferedImage bufferedImage = generateSwissPngQRBill(contents);
    ImageIO.write(bufferedImage, "png", out);
  }

  /**
   * @param contents - Valid spayd
   * @param size     - Desired size of the created QR code, scaled by height (size*size)
   * @return - Bitmap image of QR code
   * @throws Exception
   */
  private BufferedImage generateStandardPng(final String contents, int size) throws Exception {
    MultiFormatWriter writer = new MultiFormatWriter();
    Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
    // Error correction is level L with an ASCII character set. The Czech payload is ASCII because
    // of the US_ASCII conversion before compression.
    hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
    hints.put(EncodeHintType.CHARACTER_SET, StandardCharsets.US_ASCII.name());
    BitMatrix matrix = writer.encode(contents, BarcodeFormat.QR_CODE, size, size, hints);

    return MatrixToImageWriter.toBufferedImage(matrix);
  }

  /**
   * @param contents - Valid SPC
   * @param size     - Desired size of the created QR code, scaled by height (size*size)
   * @return - Bitmap image of QR code
   * @throws Exception
   */
  private BufferedImage generateSwissPngQRCode(final String contents, final int size) throws Exception {
    // The Swiss text is decoded and rendered by the bill library, not by ZXing, so the input must
    // be a valid bill text or decoding fails.
    BufferedImage bufferedImage = generateSwissPngQR(contents, OutputSize.QR_CODE_ONLY);

    // QR code in swiss-bill is created with white border, this is the size of the border compared to QR code size
    final int borderWidth = (int) (size * .2);

    Image tmp = bufferedImage.getScaledInstance(size - borderWidth, size - borderWidth, Image.SCALE_SMOOTH);
    BufferedImage resizedImage = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
    Graphics2D g2d = resizedImage.createGraphics();
    g2d.setPaint(Color.WHITE);
    g2d.fillRect(0, 0, size, size);
    g2d.drawImage(tmp, borderWidth / 2, borderWidth / 2, null);
    g2d.dispose();

    return resizedImage;
  }

  private BufferedImage generateSwissPngQR(final String contents, OutputSize outputType) throws IOException {
    // generate the PNG
    Bill bill = QRBill.decodeQrCodeText(contents);
    BillFormat format = bill.getFormat();
    format.setGraphicsFormat(GraphicsFormat.PNG);
    format.setOutputSize(outputType);
    format.setLanguage(Language.DE);
    byte[] png = QRBill.generate(bill);

    InputStream is = new ByteArrayInputStream(png);

    return ImageIO.read(is);
  }

  /**
   * Generates swiss qr over-bill
   */
  private BufferedImage generateSwissPngQRBill(final String contents) throws Exception {
    return generateSwissPngQR(contents, OutputSize.QR_BILL_ONLY);
  }

  /**
   * We only care about max size of picture. We never have minimal size so that can just 1x1 pixel sized qr code be readable
   */
  private BufferedImage addPayBySquareBackground(final int size, final BufferedImage bufferedImage) throws Exception {
    // The frame is 5% wider than the code and 20% taller again. For size 200 that gives 210×252.
    int newHeight = (int) (size * 1.05 * 1.2);
    int newWidth = (int) (size * 1.05);

    BufferedImage combined = new BufferedImage(newWidth, newHeight, TYPE_INT_ARGB);

    InputStream backRes = getClass().getResourceAsStream("/qr/pay-by-square-background.png");
    // A missing background resource throws NullPointerException.
    BufferedImage background = ImageIO.read(Objects.requireNonNull(backRes));
    Image scaled = background.getScaledInstance(newWidth, newHeight, Image.SCALE_SMOOTH);

    Graphics2D g = (Graphics2D) combined.getGraphics();
    g.drawImage(scaled, 0, 0, null);
    g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
    // The code is drawn at offset 5,5, fully opaque over the background.
    g.drawImage(bufferedImage, 5, 5, null);

    return combined;
  }
}
