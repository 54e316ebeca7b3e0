// Stand-in for AgentWeb (not served): the built AgentWeb before use; a is the shrunk name of get().
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb agentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        this.agentWeb = agentWeb;
    }

    /** get() */
    public AgentWeb a() {
        return agentWeb;
    }
}
