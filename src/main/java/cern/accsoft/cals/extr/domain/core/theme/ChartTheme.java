package cern.accsoft.cals.extr.domain.core.theme;

import java.io.Serializable;

/**
 * A user's chart theme.
 */
public class ChartTheme implements Serializable {
}
