<?xml version="1.0" encoding="UTF-8"?>
<!-- Digital Typhoon's latest typhoons (latest.en.kml): one <u> for each Placemark. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform" xmlns:k="http://www.opengis.net/kml/2.2" exclude-result-prefixes="k">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/">
    <uragani>
      <xsl:for-each select="//k:Placemark[k:Point]">
        <xsl:variable name="time" select="k:ExtendedData/k:Data[@name = 'time']/k:value"/>
        <xsl:variable name="lonlat" select="concat(normalize-space(k:Point/k:coordinates), ',')"/>
        <u>
          <fonte>nii</fonte>
          <nome><xsl:value-of select="k:name"/></nome>
          <id><xsl:value-of select="k:ExtendedData/k:Data[@name = 'number']/k:value"/></id>
          <lat><xsl:value-of select="substring-before(substring-after($lonlat, ','), ',')"/></lat>
          <lon><xsl:value-of select="substring-before($lonlat, ',')"/></lon>
          <!-- "2024-08-16T09:00:00Z" gives "08-16 09:00 UTC" -->
          <data><xsl:value-of select="concat(substring($time, 6, 5), ' ', substring($time, 12, 5), ' UTC')"/></data>
          <pressione><xsl:value-of select="k:ExtendedData/k:Data[@name = 'pressure']/k:value"/></pressione>
          <xsl:if test="string(k:ExtendedData/k:Data[@name = 'wind']/k:value)"><vento><xsl:value-of select="k:ExtendedData/k:Data[@name = 'wind']/k:value"/></vento></xsl:if>
          <xsl:if test="string(k:ExtendedData/k:Data[@name = 'gust']/k:value)"><vento_max><xsl:value-of select="k:ExtendedData/k:Data[@name = 'gust']/k:value"/></vento_max></xsl:if>
        </u>
      </xsl:for-each>
    </uragani>
  </xsl:template>
</xsl:stylesheet>
