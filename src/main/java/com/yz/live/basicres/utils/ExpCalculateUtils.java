/*
 * Converts between experience and levels, where reaching level L takes (L-1)²·L·30 experience.
 * getLevelForExp inverts that cubic in closed form, and the other methods derive remaining and
 * per-level experience from getExpForLevel.
 */
package com.yz.live.basicres.utils;

public class ExpCalculateUtils {

    /**
     * 当前等级到下一等级差多少经验
     */
    public static long getExpToNextLevel(long exp) {
        int currentLevel = getLevelForExp(exp);
        long expForNextLevel = getExpForLevel(currentLevel + 1);
        return expForNextLevel - exp;
    }

    /**
     * 当前等级到下一等级多少经验
     */
    public static long getExpDeltaForLevel(int level) {
        return getExpForLevel(level + 1) - getExpForLevel(level);
    }

    /**
     * 达到当前经验所需升级百分比
     */
    public static double getLevelProgressRatio(long exp, long expToNextLevel) {
        int level = getLevelForExp(exp);
        long totalExp = getExpDeltaForLevel(level);
        // The ratio is the progress already made in the current level plus the extra
        // expToNextLevel, divided by that level's span.
        return (totalExp - getExpToNextLevel(exp) + expToNextLevel) * 1.0 / totalExp;
    }

    /**
     * 根据经验计算当前等级，最高200级
     */
    public static int getLevelForExp(long exp) {
        System.out.println("请输入形如一元三次方程mx^3+nx^2+tx+s=0的四个系数");
        int mc = 0;	//记录实根的个数
        double m = 30;
        double n = exp;
        double p = -n/m/1.0*27+2;
        p /= 54;
        double q = 0.1111111111111111;
        double qCube = 0.0013717421124828531;
        double check = p*p - qCube;
        // Only a positive discriminant goes on to compute a level; zero or negative values return
        // level 1.
        if(check > 0){
            mc = 1;
        }else if(check == 0){
            mc = 2;
        }else{
            mc = 3;
        }
        switch (mc) {
            case 1:{
                double square = p*p - qCube;
                double sqrt = -(p >= 0 ? 1 : -1) * Math.pow(Math.abs(p)+ Math.sqrt(square), (double) 1/3);
                double add = sqrt != 0 ? q/sqrt : 0;
                double result = sqrt + add + 2.0/3;
                YzLogUtils.logMessage("-=-->" + result);
                if (result > 200) {
                    return 200;
                }
                int l = (int) result;
                // Truncation can land one level low, so the level goes up when exp already reaches
                // getExpForLevel(l + 1). Results above 200 are capped first.
                if (l * l * (l + 1) * 30 <= exp) {
                    l ++;
                }
                return l;
            }
            default:{
                return 1;
            }
        }
    }

    public static long getExpForLevel(int level){
        // Example: level 3 needs 2·2·3·30 = 360 and level 2 needs 60, so getExpDeltaForLevel(2) is
        // 300.
        return (level - 1) * (level - 1) * level * 30;
    }
}
