/*
 * Offers a power-of-two helper along with static scratch arrays and Vector2 instances that are
 * created once when the class loads.
 */
package ralrarex.android.math;

import ralrarex.android.engine.math.Vector2;

public final class PowerTable
{

    public PowerTable()
    {
    }

    /**
     * Returns 2^i for i >= 1 and 1 for i <= 0; for example, i = 3 starts at 2 and doubles twice to
     * reach 8, while i >= 31 overflows int.
     */
    public static final int powerOfTwo(int i)
    {
        int power;
        int k;
        if(i > 0)
            power = 2;
        else
            power = 1;
        for(k = 1; k < i; k++)
            power *= 2;

        return power;
    }

    static int scratchInts[] = new int[2];
    static float scratchFloats[] = new float[2];
    static float scratchFloats2[] = new float[2];
    static float scratchFloats3[] = new float[3];
    static Vector2 scratchVecA;
    static Vector2 scratchVecB;

    static 
    {
        scratchVecA = new Vector2(0);
        scratchVecB = new Vector2();
    }

    static Vector2 scratchVecPair[] = {
        new Vector2(), new Vector2()    };
}
