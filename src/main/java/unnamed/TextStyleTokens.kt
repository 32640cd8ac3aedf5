/*
 * Defines a fixed table of thirty text style tokens, each with a brush, size, spacing, offset and
 * shape. Sizes are built with em, spacings with sp, and offsets with em or sp, all as packed Long
 * values. Many brushes and shapes copy an earlier token's value, so changing an early token
 * carries through to every token that points at it. Values are set in declaration order when the
 * object first loads, so a token can only refer to tokens declared above it.
 */
package unnamed

/**
 * Provides text values for styling the app
 */
object TextStyleTokens {

    /**
     * Brush chain: 01–03, 10–12, 14–18, 25–27, 29 and 30 end up with brushAlternate. 04–09, 13,
     * 19–24 and 28 end up with brushDefault.
     */
    val Token01Brush: TextItem = TokenDefaults2.brushAlternate

    val Token01Size: Long = em(24.0)

    val Token01Spacing: Long = sp(16)

    val Token01Offset: Long = em(0.5)

    val Token01Shape: ShapeToken = TokenDefaults2.shapeSmall

    val Token02Brush: TextItem = Token01Brush

    val Token02Size: Long = em(20.0)

    val Token02Spacing: Long = sp(14)

    val Token02Offset: Long = em(0.2)

    val Token02Shape: ShapeToken = Token01Shape

    val Token03Brush: TextItem = Token02Brush

    val Token03Size: Long = em(16.0)

    val Token03Spacing: Long = sp(12)

    val Token03Offset: Long = em(0.4)

    val Token03Shape: ShapeToken = Token02Shape

    val Token04Brush: TextItem = TokenDefaults2.brushDefault

    val Token04Size: Long = em(64.0)

    val Token04Spacing: Long = sp(57)

    // Negated 0.2 value, keeping the unit type bits of the original
    val Token04Offset: Long = run {
        val _this = em(0.2)
        val other = TextUnitDefaults.unitTypes
        // Keeps only the unit-type bits of em(0.2). If they are zero, the unit is unspecified;
        // this is reported, but the value is still packed.
        val result = _this and 0xff00000000L
        if (result == 0L) {
            ErrorReporter.report("Cannot perform operation for Unspecified type.")
        }
        // Negates the raw number from em(0.2) and packs it with the unit bits kept above, so only
        // the sign changes. Token04Offset is the only value worked out by hand.
        pack(-TextUnitDefaults.rawValue(_this), result)
    }

    val Token04Shape: ShapeToken = Token03Shape

    val Token05Brush: TextItem = Token04Brush

    val Token05Size: Long = em(52.0)

    val Token05Spacing: Long = sp(45)

    val Token05Offset: Long = em(0.0)

    val Token05Shape: ShapeToken = Token04Shape

    val Token06Brush: TextItem = Token05Brush

    val Token06Size: Long = em(44.0)

    val Token06Spacing: Long = sp(36)

    val Token06Offset: Long = em(0.0)

    val Token06Shape: ShapeToken = Token05Shape

    val Token07Brush: TextItem = Token06Brush

    val Token07Size: Long = em(40.0)

    val Token07Spacing: Long = sp(32)

    val Token07Offset: Long = em(0.0)

    val Token07Shape: ShapeToken = Token06Shape

    val Token08Brush: TextItem = Token07Brush

    val Token08Size: Long = em(36.0)

    val Token08Spacing: Long = sp(28)

    val Token08Offset: Long = em(0.0)

    val Token08Shape: ShapeToken = Token07Shape

    val Token09Brush: TextItem = Token08Brush

    val Token09Size: Long = em(32.0)

    val Token09Spacing: Long = sp(24)

    val Token09Offset: Long = em(0.0)

    val Token09Shape: ShapeToken = Token08Shape

    /**
     * Token10 goes back to Token03Brush, so it leaves the brushDefault chain of 04–09 and takes
     * brushAlternate.
     */
    val Token10Brush: TextItem = Token03Brush

    val Token10Size: Long = em(20.0)

    val Token10Spacing: Long = sp(14)

    val Token10Offset: Long = em(0.1)

    /**
     * shapeMedium starts here and passes to 11, 12, 14–24 and 28. Token13 instead copies 09's
     * shapeSmall.
     */
    val Token10Shape: ShapeToken = TokenDefaults2.shapeMedium

    val Token11Brush: TextItem = Token10Brush

    val Token11Size: Long = em(16.0)

    val Token11Spacing: Long = sp(12)

    val Token11Offset: Long = em(0.5)

    val Token11Shape: ShapeToken = Token10Shape

    val Token12Brush: TextItem = Token11Brush

    val Token12Size: Long = em(16.0)

    val Token12Spacing: Long = sp(11)

    val Token12Offset: Long = em(0.5)

    val Token12Shape: ShapeToken = Token11Shape

    /**
     * Token13 copies Token09's brush and shape, not Token12's, so it gets brushDefault and
     * shapeSmall.
     */
    val Token13Brush: TextItem = Token09Brush

    val Token13Size: Long = em(28.0)

    val Token13Spacing: Long = sp(22)

    val Token13Offset: Long = em(0.0)

    val Token13Shape: ShapeToken = Token09Shape

    val Token14Brush: TextItem = Token12Brush

    val Token14Size: Long = em(24.0)

    val Token14Spacing: Long = sp(16)

    val Token14Offset: Long = em(0.2)

    val Token14Shape: ShapeToken = Token12Shape

    val Token15Brush: TextItem = Token14Brush

    val Token15Size: Long = em(20.0)

    val Token15Spacing: Long = sp(14)

    val Token15Offset: Long = em(0.1)

    val Token15Shape: ShapeToken = Token14Shape

    val Token16Brush: TextItem = Token15Brush

    val Token16Size: Long = em(24.0)

    val Token16Spacing: Long = sp(16)

    val Token16Offset: Long = em(0.15)

    val Token16Shape: ShapeToken = Token15Shape

    val Token17Brush: TextItem = Token16Brush

    val Token17Size: Long = em(20.0)

    val Token17Spacing: Long = sp(14)

    val Token17Offset: Long = em(0.25)

    val Token17Shape: ShapeToken = Token16Shape

    val Token18Brush: TextItem = Token17Brush

    val Token18Size: Long = em(16.0)

    val Token18Spacing: Long = sp(12)

    val Token18Offset: Long = em(0.4)

    val Token18Shape: ShapeToken = Token17Shape

    val Token19Brush: TextItem = Token13Brush

    /**
     * Tokens 19–24 repeat the sizes and spacings of 04–09 (for example, 64 em with 57 sp), and 28
     * repeats 13's 28 and 22. They differ in shape, and their zero offsets use sp instead of em.
     */
    val Token19Size: Long = em(64.0)

    val Token19Spacing: Long = sp(57)

    val Token19Offset: Long = sp(0)

    val Token19Shape: ShapeToken = Token18Shape

    val Token20Brush: TextItem = Token19Brush

    val Token20Size: Long = em(52.0)

    val Token20Spacing: Long = sp(45)

    val Token20Offset: Long = sp(0)

    val Token20Shape: ShapeToken = Token19Shape

    val Token21Brush: TextItem = Token20Brush

    val Token21Size: Long = em(44.0)

    val Token21Spacing: Long = sp(36)

    val Token21Offset: Long = sp(0)

    val Token21Shape: ShapeToken = Token20Shape

    val Token22Brush: TextItem = Token21Brush

    val Token22Size: Long = em(40.0)

    val Token22Spacing: Long = sp(32)

    val Token22Offset: Long = sp(0)

    val Token22Shape: ShapeToken = Token21Shape

    val Token23Brush: TextItem = Token22Brush

    val Token23Size: Long = em(36.0)

    val Token23Spacing: Long = sp(28)

    val Token23Offset: Long = sp(0)

    val Token23Shape: ShapeToken = Token22Shape

    val Token24Brush: TextItem = Token23Brush

    val Token24Size: Long = em(32.0)

    val Token24Spacing: Long = sp(24)

    val Token24Offset: Long = sp(0)

    val Token24Shape: ShapeToken = Token23Shape

    val Token25Brush: TextItem = Token18Brush

    /**
     * Tokens 25–27, 29 and 30 repeat the size, spacing and offset of 10–12, 16 and 15 (for
     * example, 20 em, 14 sp, 0.1 em) but use shapeLarge.
     */
    val Token25Size: Long = em(20.0)

    val Token25Spacing: Long = sp(14)

    val Token25Offset: Long = em(0.1)

    val Token25Shape: ShapeToken = TokenDefaults2.shapeLarge

    val Token26Brush: TextItem = Token25Brush

    val Token26Size: Long = em(16.0)

    val Token26Spacing: Long = sp(12)

    val Token26Offset: Long = em(0.5)

    val Token26Shape: ShapeToken = Token25Shape

    val Token27Brush: TextItem = Token26Brush

    val Token27Size: Long = em(16.0)

    val Token27Spacing: Long = sp(11)

    val Token27Offset: Long = em(0.5)

    val Token27Shape: ShapeToken = Token26Shape

    /**
     * Token28 copies Token24's brush and shape, giving brushDefault and shapeMedium instead of the
     * shapeLarge used by its neighbours.
     */
    val Token28Brush: TextItem = Token24Brush

    val Token28Size: Long = em(28.0)

    val Token28Spacing: Long = sp(22)

    val Token28Offset: Long = sp(0)

    val Token28Shape: ShapeToken = Token24Shape

    val Token29Brush: TextItem = Token27Brush

    val Token29Size: Long = em(24.0)

    val Token29Spacing: Long = sp(16)

    val Token29Offset: Long = em(0.15)

    val Token29Shape: ShapeToken = Token27Shape

    val Token30Brush: TextItem = Token29Brush

    val Token30Size: Long = em(20.0)

    val Token30Spacing: Long = sp(14)

    val Token30Offset: Long = em(0.1)

    val Token30Shape: ShapeToken = Token29Shape
}
