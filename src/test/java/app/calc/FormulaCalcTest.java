/*
 * Pins the values FormulaCalc.adjust must return, each within 1e-9: 8.02 at 50, 0.732 × x − 28.58
 * at 40.75, 0.89 at 40 and 0.1 at 38.25. Both 0 and NaN must give null.
 */
package app.calc;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class FormulaCalcTest {

    @Test
    public void ectomorphyAdjustmentFollowsItsThreeBands() {
        assertEquals(8.02, FormulaCalc.adjust(50), 1e-9);
        assertEquals(0.732 * 40.75 - 28.58, FormulaCalc.adjust(40.75), 1e-9);
        assertEquals(0.89, FormulaCalc.adjust(40), 1e-9);
        assertEquals(0.1, FormulaCalc.adjust(38.25), 1e-9);
        assertNull(FormulaCalc.adjust(0));
        assertNull(FormulaCalc.adjust(Double.NaN));
    }
}
