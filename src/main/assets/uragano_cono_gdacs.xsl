<?xml version="1.0" encoding="UTF-8"?>
<!-- GDACS's CAP alert: one Polygon Placemark for each area's polygon, "lat,lon" pairs turned into "lon,lat". -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/">
    <kml><Document>
      <xsl:for-each select="//*[local-name() = 'area']/*[local-name() = 'polygon']">
        <Placemark>
          <name><xsl:value-of select="../*[local-name() = 'areaDesc']"/></name>
          <Polygon><coordinates><xsl:call-template name="swap"><xsl:with-param name="s" select="normalize-space(.)"/></xsl:call-template></coordinates></Polygon>
        </Placemark>
      </xsl:for-each>
    </Document></kml>
  </xsl:template>
  <xsl:template name="swap">
    <xsl:param name="s"/>
    <xsl:if test="$s">
      <xsl:variable name="pair" select="substring-before(concat($s, ' '), ' ')"/>
      <xsl:value-of select="concat(substring-after($pair, ','), ',', substring-before($pair, ','), ' ')"/>
      <xsl:call-template name="swap"><xsl:with-param name="s" select="substring-after($s, ' ')"/></xsl:call-template>
    </xsl:if>
  </xsl:template>
</xsl:stylesheet>
