<?xml version="1.0" encoding="UTF-8"?>
<!--
  Bank statement in ISO 20022 camt.053 (any version: elements are matched by their local name)
  to bank documents of the statement's bank account (format SEPA_XML-CAMT.053, "camt_053.xslt").
  One document without items per entry (Ntry); the bank account is the XSLT argument
  bankovniUcet.urlParam, the document type the company settings' bank receipt or payment type.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
    <xsl:output method="xml" encoding="UTF-8" indent="yes"/>

    <xsl:template match="/">
        <xsl:if test="not(//*[local-name()='Stmt'])">
            <xsl:message terminate="yes">Soubor není bankovní výpis ve formátu camt.053.</xsl:message>
        </xsl:if>
        <talretro version="1.0">
            <xsl:for-each select="//*[local-name()='Stmt']">
                <xsl:variable name="cislo">
                    <xsl:choose>
                        <xsl:when test="*[local-name()='LglSeqNb']"><xsl:value-of select="*[local-name()='LglSeqNb']"/></xsl:when>
                        <xsl:otherwise><xsl:value-of select="*[local-name()='ElctrncSeqNb']"/></xsl:otherwise>
                    </xsl:choose>
                </xsl:variable>
                <xsl:for-each select="*[local-name()='Ntry']">
                    <xsl:call-template name="polozka">
                        <xsl:with-param name="cislo" select="$cislo"/>
                    </xsl:call-template>
                </xsl:for-each>
            </xsl:for-each>
        </talretro>
    </xsl:template>

    <xsl:template name="polozka">
        <xsl:param name="cislo"/>
        <xsl:variable name="prijem" select="*[local-name()='CdtDbtInd'] = 'CRDT'"/>
        <xsl:variable name="datum" select="substring(concat(*[local-name()='BookgDt']/*[local-name()='Dt'], *[local-name()='BookgDt']/*[local-name()='DtTm']), 1, 10)"/>
        <xsl:variable name="tx" select="*[local-name()='NtryDtls']/*[local-name()='TxDtls'][1]"/>
        <xsl:variable name="strana" select="$tx/*[local-name()='RltdPties']/*[($prijem and local-name()='Dbtr') or (not($prijem) and local-name()='Cdtr')]"/>
        <xsl:variable name="ucet" select="$tx/*[local-name()='RltdPties']/*[($prijem and local-name()='DbtrAcct') or (not($prijem) and local-name()='CdtrAcct')]/*[local-name()='Id']"/>
        <xsl:variable name="e2e" select="$tx/*[local-name()='Refs']/*[local-name()='EndToEndId']"/>
        <banka>
            <typDokl>typDokl.zNastaveni</typDokl>
            <banka>bankovniUcet.urlParam</banka>
            <typPohybuK>
                <xsl:choose>
                    <xsl:when test="$prijem">typPohybu.prijem</xsl:when>
                    <xsl:otherwise>typPohybu.vydej</xsl:otherwise>
                </xsl:choose>
            </typPohybuK>
            <cisSouhrnne><xsl:value-of select="concat(substring($datum, 1, 4), '/', $cislo, '/', format-number(position(), '000'))"/></cisSouhrnne>
            <datVyst><xsl:value-of select="$datum"/></datVyst>
            <bezPolozek>true</bezPolozek>
            <sumOsv><xsl:value-of select="*[local-name()='Amt']"/></sumOsv>
            <xsl:choose>
                <xsl:when test="starts-with($e2e, '/VS')">
                    <varSym><xsl:value-of select="substring-before(concat(substring-after($e2e, '/VS'), '/'), '/')"/></varSym>
                </xsl:when>
                <xsl:when test="$tx/*[local-name()='RmtInf']/*[local-name()='Strd']/*[local-name()='CdtrRefInf']/*[local-name()='Ref']">
                    <varSym><xsl:value-of select="$tx/*[local-name()='RmtInf']/*[local-name()='Strd']/*[local-name()='CdtrRefInf']/*[local-name()='Ref']"/></varSym>
                </xsl:when>
            </xsl:choose>
            <popis>
                <xsl:choose>
                    <xsl:when test="$tx/*[local-name()='RmtInf']/*[local-name()='Ustrd']"><xsl:value-of select="$tx/*[local-name()='RmtInf']/*[local-name()='Ustrd']"/></xsl:when>
                    <xsl:otherwise><xsl:value-of select="*[local-name()='AddtlNtryInf']"/></xsl:otherwise>
                </xsl:choose>
            </popis>
            <xsl:if test="$strana/*[local-name()='Nm']">
                <nazFirmy><xsl:value-of select="$strana/*[local-name()='Nm']"/></nazFirmy>
            </xsl:if>
            <xsl:if test="$ucet/*[local-name()='IBAN']">
                <iban><xsl:value-of select="$ucet/*[local-name()='IBAN']"/></iban>
            </xsl:if>
            <xsl:if test="$ucet/*[local-name()='Othr']/*[local-name()='Id']">
                <buc><xsl:value-of select="$ucet/*[local-name()='Othr']/*[local-name()='Id']"/></buc>
            </xsl:if>
        </banka>
    </xsl:template>
</xsl:stylesheet>
