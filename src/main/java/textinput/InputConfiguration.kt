package textinput

import multi.QuadHolder

/** autofill's fourth part is the autofill's EditingState. */
class InputConfiguration(val autofill: QuadHolder?)
