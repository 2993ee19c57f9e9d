<?xml version="1.0" encoding="UTF-8"?>
<!-- A track's KML (from NHC's KMZ): one Placemark for each Polygon (its outer ring), LineString or Point. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8"/>
  <xsl:template match="/">
    <kml><Document>
      <xsl:for-each select="//*[local-name() = 'Placemark']//*[local-name() = 'Polygon' or local-name() = 'LineString' or local-name() = 'Point']">
        <Placemark>
          <name><xsl:value-of select="ancestor::*[local-name() = 'Placemark'][1]/*[local-name() = 'name']"/></name>
          <xsl:element name="{local-name()}">
            <coordinates><xsl:value-of select="normalize-space((.//*[local-name() = 'coordinates'])[1])"/></coordinates>
          </xsl:element>
        </Placemark>
      </xsl:for-each>
    </Document></kml>
  </xsl:template>
</xsl:stylesheet>
