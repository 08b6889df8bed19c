/*
 * Holds the app's Portuguese user-facing texts as shared static strings, grouped by screen, and
 * turns numeric payment-condition and payment-form codes into their labels. Many texts start or
 * end with a space, colon or line break so callers can join them with a count, a value or another
 * message. The fields are static but not final, so a reassignment anywhere changes the text that
 * every later reader sees.
 */
package br.syvarex.plusmobile.util;

public class Texto {
	
	/* Configuraçao */
	public static String CONFIGURACOES = "Configurações";
	
	/* Registro */
	public static String REGISTRO = "Registro";
	public static String CHAVE_REGISTRO = "ChaveRegistro";
	public static String PLUS_REGISTRO = "PlusRegistro";
	public static String REGISTRO_ERRO = "Registro Inválido!";
	public static String REGISTRO_SUCESSO = "Registro efetuado com Sucesso!";
	public static String RESGITRO_MSG = "Não é possível realizar está operação. Favor registre o Plus Mobile.";
	
	/* Banco de Dados */
	public static String ALTERACAO_BANCO_SUCESSO = "Alteração realizada com sucesso!";
	public static String CADASTRO_BANCO_SUCESSO = "Cadastro realizada com sucesso!";
	public static String BANCO_REMOTO_SUCESSO = "Banco remoto funcionando corretamente.";
	public static String BANCO_VERIFIQUE_CONEXAO = "Verifique sua conexão de Rede.";
	public static String BANCO_TODOS_CAMPOS = "Favor preencher todos os campos.";
	public static String BANCO_PORTA_INVALIDA = "Valor inválido para o campo Porta.";
	public static String BANCO_VALOR_INVALIDA = "Valores Inválidos";
	public static String ERRO_BANCO_REMOTO = "Não foi possível obter as informações do banco remoto. Por favor valide antes de continuar.";
	/**
	 * Ends in a colon and a space, unlike ERRO_BANCO_REMOTO, so the connection error detail can
	 * follow on the same line.
	 */
	public static String ERRO_BANCO_REMOTO_CONEXAO = "Não foi possível obter as informações do banco remoto: ";
	
	/* Logeo */
	public static String SUCESSO = "Sucesso";
	public static String OK = "Ok";
	public static String CANCELAR = "Cancelar";
	public static String SALVAR = "Salvar";
	public static String DOIS_PONTOS = ":";
	public static String ERRO = "Erro!";
	/**
	 * CAMPO_USUARIO and CAMPO_SENHA end in a line break and CAMPO_EMPRESA does not, so joining all
	 * three in that order lists one missing field per line with no trailing blank line.
	 */
	public static String CAMPO_USUARIO = "O campo usuário é obrigatório.\n";
	public static String CAMPO_SENHA = "O campo senha é obrigatório.\n";
	public static String CAMPO_EMPRESA = "O campo empresa é obrigatório.";
	public static String CAMPOS_OBRIGATORIOS = "Campos Obrigátorios";
	/**
	 * Ends in a space so a user name can follow directly.
	 */
	public static String BEM_VINDO = "Bem Vindo ";
	public static String LOGIN_SUCESSO = "Login realizado com sucesso!";
	public static String ERRO_INICIAR = "Erro na inicialização";
	public static String SENHA_INVALIDA = "Senha Inválida";
	public static String ERRO_USUARIO_NAO_EXISTE = "Este usuário não existe, favor verificar.";
	
	/* Lista de Clientes */
	public static String ATIVA = "Ativa";
	public static String INATIVA = "Inativa";
	public static String SELECIONE_OPCAO = "Selecione uma opção:";
	public static String CLIENTES_ROTA = "Clientes";
	/**
	 * Starts with a space so it reads correctly after a count, e.g. 3 joined with this text gives
	 * 3 Cliente(s) Sincronizado(s)!; ROTAS_SUCESSO, PEDIDO_SUCESSO, PRODUTOS_SUCESSO,
	 * FORMA_PG_SUCESSO, DEBITO_SUCESSO and FOTO_SUCESSO follow the same pattern.
	 */
	public static String CLIENTE_SUCESSO = " Cliente(s) Sincronizado(s)!";
	public static String NAO_NOVAS_ROTAS = "Não existem novas Rotas!";
	public static String ROTAS_SUCESSO = " Rotas(s) Sincronizada(s)!";
	public static String NAO = "Não";
	public static String NENHUM_REGISTRO_CLIENTES = "Não existem novos Clientes!";
	public static String ROTAS = "Rotas";
	public static String SELECIONE = "Selecione...";
	public static String NENHUM_CLIENTE_SELECIONADO = "Nenhum cliente selecionado";
	public static String NENHUM_REGISTRO = "Nenhum registro encontrado.";
	
	public static String SELECIONE_ACAO = "Selecionar Ação:";
	public static String PROCESSO_ATUALIZACAO = "O processo de atualizaçãoo está sendo executado.";
	
	/* Pedidos */
	public static String NAO_PEDIDOS = "Pedido não Sincronizado!";
	public static String NAO_NOVOS_PEDIDOS = "Não existem novos Pedidos!";
	public static String PEDIDO_SUCESSO = " Pedido(s) Sincronizada(s)!";
	
	/* Produtos */
	public static String NAO_NOVAS_PRODUTOS = "Não existem novos Produtos!";
	public static String PRODUTOS_SUCESSO = " Produtos(s) Sincronizado(s)!";
	
	/* Produtos Fotos */
	public static String NAO_NOVAS_FOTOS = "Não existem novas Fotos!";
	
	/* Formas de Pagamento */
	public static String NAO_NOVAS_FORMAS_PG = "Não existem novas Formas de Pagamento!";
	public static String FORMA_PG_SUCESSO = " Forma(s) de Pagamento Sincronizada(s)!";
	
	/* Debitos */
	public static String NAO_NOVOS_DEBITOS = "Não existem novos Débitos!";
	public static String DEBITO_SUCESSO = " Débito(s) Sincronizada(s)!";
	
	/* Clientes */
	public static String DETALHE_PEDIDO = "Detalhes do Pedido";
	
	/* Detalhes */
	public static String FOTO_SUCESSO = " Fotos(s) Sincronizado(s)!";
	/**
	 * Singular text for one synchronized order, with no leading space because no count comes
	 * before it.
	 */
	public static String UM_PEDIDO_SUCESSO = "Pedido Sincronizado!";
	
	/* Debitos */
	public static String DEBITOS = "Débitos do Cliente:";
	
	/* Lista de Produtos */
	public static String NENHUM_FOTO = "Esse produto não tem Fotos.";
	public static String FOTOS = "Fotos:";
	
	/* Formulário de Pedido */
	public static String PRECO = "Preço ";
	/**
	 * These price and quantity labels end in a space so the formatted value can be appended.
	 */
	public static String PRECO_PRODUTO = "Preços do Produto: ";
	public static String PRECO_UNITARIO = "Preço Unitário: ";
	public static String PRECO_TOTAL = "Preço Total: ";
	public static String CALCULO_DESCONTO = "Calculo do Desconto:";
	public static String DESCONTO = "% Desconto:";
	public static String QUANTIDADE = "Quantidade: ";
	public static String PRECO_UNITARIO_VAZIO = "O campo Preço Unitário não pode ser vazio.";
	public static String PRECO_MINIMO_PERMITIDO = "Preço mínimo permitido: ";
	
	/* Detalhes Pedido */
	public static String EDITAR_PEDIDO = "Editar Pedido";
	public static String EXCLUIR_PEDIDO = "Deseja excluir o Pedido?";
	public static String EXCLUIR = "Excluir:";
	public static String EDITAR_PRODUTOS = "Editar Produto:";
	public static String OBSERVACAO = "Observação:";
	public static String FORMA_PG_SEM_DESCONTO = "A Forma de Pagamento selecionada não possui Desconto cadastrado.";
	public static String SELECIONE_PRODUTO_PRECO = "Defina o preço do Produto!";
	public static String SELECIONE_PRODUTO_PRECO_MAIOR = "O Preço do Produto deve ser maior que Zero.";
	public static String SELECIONE_PRODUTO_QUANTIDADE = "Selecione a quantidade de Produtos!";
	public static String SELECIONE_PRODUTO_QUANTIDADE_MAIOR = "A quantidade de Produtos deve ser maior que Zero.";
	/**
	 * These limit messages stop just before the upper bound, so the caller appends it, e.g. adding
	 * 10.00% to DESCONTO_PORCENTAGEM reads O Desconto pode variar de 0.00% até 10.00%; the R$
	 * variants already carry the currency sign for an amount.
	 */
	public static String DESCONTO_PORCENTAGEM = "O Desconto pode variar de 0.00% até ";
	public static String DESCONTO_VALOR = "O Desconto pode variar de R$ 0.00 até R$ ";
	public static String DESCONTO_INVALIDO = "A % do Desconto não pode ser maior que ";
	public static String DESCONTO_INVALIDO_VALOR = "O Valor do Desconto não pode ser maior que R$ ";
	public static String DESCONTO_MAIOR_VALOR = "O campo desconto não pode ser maior que o Preço Final R$: ";
	public static String DESCONTO_VAZIO = "O campo desconto não pode ser vazio.";
	public static String PRECO_MINIMO = "O campo Preço Unitário não pode ser menor que: ";
	public static String SELECIONE_PRODUTO = "Selecione um Produto.";
	public static String QTD_ITENS_VAZIO = "O campo Qtd de Itens não pode ser vazio.";
	public static String QTD_ITENS_ZERO = "O campo Qtd de Itens não pode ser Zero.";
	public static String DESDOBRAMENTO_VAZIO = "O campo quantidade de Desdobramentos não pode ser vazio.";
	public static String DESDOBRAMENTO_ZERO = "O campo quantidade de Desdobramentos não pode ser Zero.";
	public static String INTERVALO_VAZIO = "O campo Intervalo de Dias não pode ser vazio.";
	public static String SELECIONE_PRODUTOS = "Selecione o(s) Produto(s) do Pedido.";
	public static String EXCEPTION_FORMA = "Selecione uma Forma de Pagamento para o Pedido.";
	public static String EXCEPTION_FORMA_PG = "É obrigatório ao menos 1 Parcela de Pagamento no Pedido.";
	public static String EXCEPTION_PRODUTO = "É obrigatório ao menos 1 Produto no Pedido.";
	public static String EXCEPTION_PARCELAS = "O Valor de todas as Parcelas deve ser igual ao Valor Total do Pedido, por favor recalcule as Parcelas.";
	public static String EXCEPTION_CLIENTE = "Selecione um Cliente para o Pedido.";
    public static String EXCEPTION_CLIENTE_CREDITO = "Impossível realizar o Pedido. Cliente com o Crédito Bloqueado.";
    public static String EXCEPTION_ROTA = "Selecione uma Rota para o Pedido.";
    public static String SELECIONE_FORMA_PG = "Selecione uma Forma de Pagamento";
    /**
     * NUMERO_PARCELA, VALOR_PARCELA and DATA_VENCIMENTO_PARCELA each label one installment field
     * and expect its number, amount or due date appended.
     */
    public static String NUMERO_PARCELA = "Parcela: ";
    public static String VALOR_PARCELA = "Valor: R$ ";
    public static String DATA_VENCIMENTO_PARCELA = "Data Vencimento: ";
	/**
	 * Both texts embed line breaks; the first asks whether to add the product again, the second
	 * only tells the user to edit the existing item.
	 */
	public static String PRODUTO_JA_ADICIONADO = "O Produto Selecionado já foi adicionado.\nDeseja Adicionar novamente?";
	public static String PRODUTO_JA_ADICIONADO_ALTERE = "O Produto Selecionado já foi adicionado.\n\nCaso necessário altere o produto.";
	
	/* Forma de Pagamento */
	public static String FORMA_PG = "Forma de Pagamento";
	/**
	 * Labels for payment-form codes 1 to 7, in the order getFormaPagamento maps them.
	 */
	public static String FORMA_PG_EM_CARTEIRA = "Em Carteira";
	public static String FORMA_PG_EM_BANCO = "Em Banco";
	public static String FORMA_PG_DEP_EM_CONTA = "Dep.em Conta";
	public static String FORMA_PG_RECIBO_DINHEIRO = "Recibo-Dinheiro";
	public static String FORMA_PG_CARTAO = "Cartão";
	public static String FORMA_PG_CONVENIO = "Convenio";
	public static String FORMA_PG_CHEQUE = "Cheque";
	public static String DATA_REFERENCIA = "Data Referência: ";
	public static String DEBITO = "Débito";

	/* Condicoes de Pagamento */
	public static String CONDICAO_A_VISTA = "A Vista";
	public static String CONDICAO_A_PRAZO = "A Prazo";
	public static String CONDICAO_CT_APRESENTACAO = "Ct.Apresentacao";
	public static String CONDICAO_ANTECIPADO = "Antecipado";
	/**
	 * Same text as FORMA_PG_CONVENIO, so a label alone does not tell a payment condition from a
	 * payment form.
	 */
	public static String CONDICAO_CONVENIO = "Convenio";
	public static String CONDICAO_BONIFICACAO = "Bonificacao";
	/**
	 * Neither this nor CONDICAO_DEVOLUCAO is returned by getCondicaoPagamento, which stops at code
	 * 6.
	 */
	public static String CONDICAO_TROCA = "Troca";
	public static String CONDICAO_DEVOLUCAO = "Devolução";
	
	/* Widget Debitos */
	public static String DEBITO_VENCIDO = "Débitos Vencidos: R$ 0,00";
	/**
	 * Prefix for an appended overdue amount; DEBITO_VENCIDO is the same text already completed
	 * with R$ 0,00.
	 */
	public static String DEBITO_VENCIDO_TOTAL = "Débitos Vencidos: R$ ";
	
	/* Parâmetros */
	public static String SQL_SERVER = "SQL Server";
	
	/**
	 * Maps a payment-condition code to its label by comparing the low 32 bits of the value: 1 to 6
	 * give A Vista through Bonificacao, any other value gives an empty string, and a null code
	 * throws NullPointerException on unboxing. Because intValue drops the high bits, 4294967297L
	 * compares as 1 and yields A Vista.
	 */
	public static String getCondicaoPagamento(Long codigo) {
		if(codigo.intValue() == 1) {
			return CONDICAO_A_VISTA;
		} else if(codigo.intValue() == 2) {
			return CONDICAO_A_PRAZO;
		} else if(codigo.intValue() == 3) {
			return CONDICAO_CT_APRESENTACAO;
		} else if(codigo.intValue() == 4) {
			return CONDICAO_ANTECIPADO;
		} else if(codigo.intValue() == 5) {
			return CONDICAO_CONVENIO;
		} else if(codigo.intValue() == 6) {
			return CONDICAO_BONIFICACAO;
		}
		// Unknown codes give an empty string rather than null, so the result can be shown or
		// concatenated without a null check.
		return "";
	}
	
	/**
	 * Maps a payment-form code to its label through the same chain of intValue comparisons, e.g. 5
	 * gives Cartão and 8 gives an empty string; a null code throws NullPointerException.
	 */
	public static String getFormaPagamento(Long codigo) {
		if(codigo.intValue() == 1) {
			return FORMA_PG_EM_CARTEIRA;
		} else if(codigo.intValue() == 2) {
			return FORMA_PG_EM_BANCO;
		} else if(codigo.intValue() == 3) {
			return FORMA_PG_DEP_EM_CONTA;
		} else if(codigo.intValue() == 4) {
			return FORMA_PG_RECIBO_DINHEIRO;
		} else if(codigo.intValue() == 5) {
			return FORMA_PG_CARTAO;
		} else if(codigo.intValue() == 6) {
			return FORMA_PG_CONVENIO;
		} else if(codigo.intValue() == 7) {
			return FORMA_PG_CHEQUE;
		}
		return "";
	}
	
}
