// Stand-in for Minecraft 1.20.1 (plain): GoalSelector, goals by priority (not run: no AI here).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1355 {
    public final List<class_1352> goals = new ArrayList<>();
    public void method_6277(int priority, class_1352 goal) { goal.priority = priority; goals.add(goal); }
}
