<?xml version="1.0" encoding="UTF-8"?>
<!-- GDACS's cyclones of the last 7 days (rss_tc_7d.xml): one <u> for each current event, with its CAP areas. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
    xmlns:gdacs="http://www.gdacs.org" xmlns:geo="http://www.w3.org/2003/01/geo/wgs84_pos#" exclude-result-prefixes="gdacs geo">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/">
    <uragani>
      <xsl:for-each select="//item[gdacs:eventtype = 'TC' and gdacs:iscurrent = 'true']">
        <u>
          <fonte>gdacs</fonte>
          <nome><xsl:value-of select="gdacs:eventname"/></nome>
          <id><xsl:value-of select="gdacs:eventid"/></id>
          <lat><xsl:value-of select="geo:Point/geo:lat"/></lat>
          <lon><xsl:value-of select="geo:Point/geo:long"/></lon>
          <!-- the date without its year: "Fri, 16 Aug 2024 09:00:00 GMT" gives "Fri, 16 Aug 09:00:00 GMT" -->
          <data><xsl:value-of select="concat(substring(pubDate, 1, 12), substring(pubDate, 18))"/></data>
          <xsl:if test="gdacs:severity/@value"><vento><xsl:value-of select="concat(gdacs:severity/@value, ' km/h')"/></vento></xsl:if>
          <cono><xsl:value-of select="gdacs:cap"/></cono>
        </u>
      </xsl:for-each>
    </uragani>
  </xsl:template>
</xsl:stylesheet>
