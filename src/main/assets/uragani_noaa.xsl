<?xml version="1.0" encoding="UTF-8"?>
<!-- NHC's active storms (nhc_active.kml): one <u> for each nhc:Cyclone, with its cone KMZ. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:k="http://www.opengis.net/kml/2.2" xmlns:nhc="https://www.nhc.noaa.gov" exclude-result-prefixes="k nhc">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/">
    <uragani>
      <xsl:for-each select="//nhc:Cyclone">
        <u>
          <fonte>noaa</fonte>
          <nome><xsl:value-of select="nhc:name"/></nome>
          <id><xsl:value-of select="nhc:atcfID"/></id>
          <lat><xsl:value-of select="normalize-space(substring-before(nhc:center, ','))"/></lat>
          <lon><xsl:value-of select="normalize-space(substring-after(nhc:center, ','))"/></lon>
          <data><xsl:value-of select="nhc:dateTime"/></data>
          <spostamento><xsl:value-of select="nhc:movement"/></spostamento>
          <pressione><xsl:value-of select="nhc:minimumPressure"/></pressione>
          <xsl:if test="string(nhc:maxSustainedWind)"><vento><xsl:value-of select="nhc:maxSustainedWind"/></vento></xsl:if>
          <cono><xsl:value-of select="ancestor::k:Folder[1]//k:NetworkLink[contains(k:Link/k:href, 'CONE')]/k:Link/k:href"/></cono>
        </u>
      </xsl:for-each>
    </uragani>
  </xsl:template>
</xsl:stylesheet>
